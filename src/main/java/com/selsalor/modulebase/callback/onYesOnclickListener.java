/*
 * Listener for a confirm click, passing a type string and an item code.
 */
package com.selsalor.modulebase.callback;

public interface onYesOnclickListener {
    public void onYesOnclick(String type,String ItemCode);
}
