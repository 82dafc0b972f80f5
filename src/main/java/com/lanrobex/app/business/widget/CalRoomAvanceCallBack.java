package com.lanrobex.app.business.widget;

import com.lanrobex.app.business.NewRoomConsume.model.NewRoomCallAdvance;

/**
 * Callback that delivers the selected NewRoomCallAdvance.
 */
interface CalRoomAvanceCallBack {
    void callBack(NewRoomCallAdvance selectGoods);
}
