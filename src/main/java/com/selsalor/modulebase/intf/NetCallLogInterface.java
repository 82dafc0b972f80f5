/*
 * Single-method callback whose implementers receive one boolean through dynamicSet.
 */
package com.selsalor.modulebase.intf;

public interface NetCallLogInterface {
    void dynamicSet(boolean isNetWork);
}
