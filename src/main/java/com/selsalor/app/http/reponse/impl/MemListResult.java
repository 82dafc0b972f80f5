/*
 * Extends Result with a list of MemberMessage records; compare MemberMessageResult, which holds
 * just one.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class MemListResult extends Result {
    ArrayList<MemberMessage> data;

    public ArrayList<MemberMessage> getData() {
        return data;
    }
}
