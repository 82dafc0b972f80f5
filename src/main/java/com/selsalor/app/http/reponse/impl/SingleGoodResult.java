/*
 * Extends Result holding one SingleGood rather than a list, returned directly by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.http.reponse.Result;

public class SingleGoodResult extends Result {
    SingleGood data;

    public SingleGood getData() {
        return data;
    }
}
