/*
 * Shares one lazily created instance, built under a class lock with a second null check, and reads
 * two display labels from the MMKV cache, each falling back to a fixed default when the stored
 * value is missing or empty.
 */
package com.lanrobex.app.common.app;

import android.text.TextUtils;

import com.selsalor.modulebase.utils.MMKVCacheUtil;

/**
 * 用于缓存登录相关信息
 */
public class LoginCacheManager {
    private static LoginCacheManager INSTANCE = null;

    public static LoginCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginCacheManager.class) {
                if(INSTANCE==null){
                    INSTANCE = new LoginCacheManager();
                }
            }
        }

        return INSTANCE;
    }

    /*系统获取房号名称*/
    public String getRoomNameTag(){
        // An absent or empty stored value yields the default label.
        String tag = MMKVCacheUtil.getString("APP_ROOM_NAME_TAG");
        if(TextUtils.isEmpty(tag)){
            tag = "房台";
        }
        return tag;
    }

    /*系统按提成员工字段*/
    public String getEmployee(){
        String tag = MMKVCacheUtil.getString("APP_COMMISSION_BASED_EMPLOYEE");
        if(TextUtils.isEmpty(tag)){
            tag = "员工";
        }
        return tag;
    }


}
