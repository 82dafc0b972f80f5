package com.lanrobex.app.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a list result. */
public class CommonListBean<T> {
    // The server's paged replies name it "list" (see the wire format); some send "List".
    @SerializedName(value = "list", alternate = "List")
    private List<T> List;

    public List<T> getList() {
        return List;
    }
}
