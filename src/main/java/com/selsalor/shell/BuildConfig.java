package com.selsalor.shell;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.selsalor.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qt";
  public static final String VERSION_NAME = "8.8.32";
  public static final int Ver_TYPE = 1;
  public static final int projectCategory = 2;
  public static final int VERSION_CODE = 2012;
  public static final String agentName = "luck";
  public static final int oemType = 1;
  public static final int APP_TYPE = 100;
  public static final int projectType = 0;
  public static final String appName = "商户收银宝";
}
