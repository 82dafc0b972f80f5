/*
 * Callback invoked with the position of a selected adapter item.
 */
package com.selsalor.modulebase.callback;

public interface AdapterItemSelectCallback {
    public void select(int position);
}
