/*
 * Extends Result holding one MemberMessage in data rather than a list, read through getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.http.reponse.Result;

public class MemberMessageResult extends Result {

    MemberMessage data;

    public MemberMessage getData() {
        return data;
    }
}
