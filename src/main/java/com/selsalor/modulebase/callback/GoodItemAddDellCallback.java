/*
 * Callback for a goods item change, where the boolean is true for an add.
 */
package com.selsalor.modulebase.callback;

public interface GoodItemAddDellCallback {
    public void changeGood(boolean isAdd);
}
