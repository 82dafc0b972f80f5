/*
 * Contract for registering, notifying and removing ItemObserver instances; each notification
 * carries an Intent.
 */
package com.lanrobex.app.ui.observer;

import android.content.Intent;

public interface ObserverSubject {

    void registerObserver(ItemObserver itemObserver);

    void sendNotify(Intent intent);

    void unRegisterObserver(ItemObserver itemObserver);

}
