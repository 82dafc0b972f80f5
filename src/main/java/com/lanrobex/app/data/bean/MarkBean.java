/*
 * Pairs an icon path string with a list of item labels; in the sample above both hold the same
 * labels, once as a single quoted text and once as a list. Both fields start null.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class MarkBean {

    /**
     * IconPath : '播放语音','加为会员','开台','叫号','外卖订单','外卖配送','点餐','挂单','反结账','退货','退订','订 / 结账','退菜','修改账单','重新打印','综合查询','取票模式','优惠券发放','话费充值','在线充值','积分消费','修改密码'
     * IconItem : ['播放语音','加为会员','开台','叫号','外卖订单','外卖配送','点餐','挂单','反结账','退货','退订','订 / 结账','退菜','修改账单','重新打印','综合查询','取票模式','优惠券发放','话费充值','在线充值','积分消费','修改密码']
     */
    private String IconPath;
    private List<String> IconItem;

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public List<String> getIconItem() {
        return IconItem;
    }

    public void setIconItem(List<String> iconItem) {
        IconItem = iconItem;
    }
}
