/*
 * Holds integer request codes for device connection and service start.
 */
package com.selsalor.modulebase.utils;

/**
 * 定义了所有请求码
 */

public class ResultCode {
    public static final int BULETOOTH = 111;//连接设备
    public static final int STARTSERVER = 112;// 开启服务
}
