/*
 * Empty subclass that inherits all behaviour from the JPush library's AsusPushMessageReceiver
 * unchanged.
 */
package com.lanrobex.app.receiver;

import cn.jpush.android.asus.AsusPushMessageReceiver;

public class AsusPushReceiver extends AsusPushMessageReceiver {
}
