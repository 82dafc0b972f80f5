/*
 * Groups three quota values, remainQuota, icrQuota and deductQuota, as strings with plain getters
 * and setters. NewShiftTurnOverDataBean keeps one instance for memberMoney and one for
 * memberPoint, and every field stays null until it is set.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class MemberCollectData {

    private String remainQuota;
    private String icrQuota;
    private String deductQuota;

    public String getRemainQuota() {
        return remainQuota;
    }

    public void setRemainQuota(String remainQuota) {
        this.remainQuota = remainQuota;
    }

    public String getIcrQuota() {
        return icrQuota;
    }

    public void setIcrQuota(String icrQuota) {
        this.icrQuota = icrQuota;
    }

    public String getDeductQuota() {
        return deductQuota;
    }

    public void setDeductQuota(String deductQuota) {
        this.deductQuota = deductQuota;
    }
}
