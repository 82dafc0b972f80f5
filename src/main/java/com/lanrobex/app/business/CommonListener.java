/*
 * A callback that passes a position plus five values, all of type T.
 */
package com.lanrobex.app.business;

public interface CommonListener<T> {

    void invoke(T data, int position,T other1, T other2, T other3, T other4);
}
