/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.selsalor.shell;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selsalor.app.permission.JPUSH_MESSAGE";
  }
}
