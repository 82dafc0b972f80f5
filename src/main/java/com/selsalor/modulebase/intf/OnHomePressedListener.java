/*
 * Two no-argument callbacks that implementers fill in: one for a press and one for a long press.
 */
package com.selsalor.modulebase.intf;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
