package com.lanrobex.app.data.bean;

import java.util.List;

/** One page of a list result. */
public class CommonListBean<T> {
    private List<T> List;

    public List<T> getList() {
        return List;
    }
}
