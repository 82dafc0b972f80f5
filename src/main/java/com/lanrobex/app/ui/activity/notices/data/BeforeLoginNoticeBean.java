/*
 * Holds two lists of BeforeLoginNoticeEntity items, a general list and a caution list, through
 * plain getters and setters that neither copy, check nor default them, so either may be null.
 */
package com.lanrobex.app.ui.activity.notices.data;

import java.util.List;

public class BeforeLoginNoticeBean {


  private List<BeforeLoginNoticeEntity> list;

  private List<BeforeLoginNoticeEntity> CautionNotices;


  public List<BeforeLoginNoticeEntity> getList() {
    return list;
  }

  public void setList(List<BeforeLoginNoticeEntity> list) {
    this.list = list;
  }

  public List<BeforeLoginNoticeEntity> getCautionNotices() {
    return CautionNotices;
  }

  public void setCautionNotices(
      List<BeforeLoginNoticeEntity> cautionNotices) {
    CautionNotices = cautionNotices;
  }
}
