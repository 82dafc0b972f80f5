/*
 * Base for observers that ObserverManager notifies with an Intent; the identify string decides
 * which registration a new one replaces or removes.
 */
package com.lanrobex.app.ui.observer;

import android.content.Intent;

/**
 * 观察者
 */
public abstract class ItemObserver {

    private String selfIdentify;

    public ItemObserver(String selfIdentify){
        this.selfIdentify = selfIdentify;
    }

    String getSelfIdentify(){
        return selfIdentify;
    }

    public abstract void receiveNotify(Intent intent);

}
