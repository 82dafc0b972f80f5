/*
 * Pairs a flag telling whether a member exists with a list of charge log entries; the list starts
 * null and is stored and returned by reference, not copied.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubscribeMoneyRecordBean implements Serializable {
    private boolean IsExistMember;//是否存在会员

    private List<AdvanceChargeLogBean> list;

    public boolean isExistMember() {
        return IsExistMember;
    }

    public void setExistMember(boolean existMember) {
        IsExistMember = existMember;
    }

    public List<AdvanceChargeLogBean> getList() {
        return list;
    }

    public void setList(List<AdvanceChargeLogBean> list) {
        this.list = list;
    }
}
