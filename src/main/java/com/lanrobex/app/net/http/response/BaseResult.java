package com.lanrobex.app.net.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope of every server method: {"Success":..,"Code":"..","Msg":"..","Data":A,"Extend":C}
 * (camelCase keys are accepted too). NetClient decides success from "Success".
 */
public class BaseResult<A, B, C> {
    @SerializedName(value = "Code", alternate = {"code"})
    private String Code;
    @SerializedName(value = "Msg", alternate = {"msg"})
    private String Msg;
    @SerializedName(value = "Data", alternate = {"data"})
    private A Data;
    @SerializedName(value = "Extend", alternate = {"extend"})
    private C Extend;

    public String getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public A getData() {
        return Data;
    }

    public C getExtend() {
        return Extend;
    }
}
