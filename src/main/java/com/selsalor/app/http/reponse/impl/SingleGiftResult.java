/*
 * Extends Result with one SingleGift payload, returned by getData and never assigned within the
 * class.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.SingleGift;
import com.selsalor.app.http.reponse.Result;

public class SingleGiftResult extends Result {
    SingleGift data;

    public SingleGift getData() {
        return data;
    }
}
