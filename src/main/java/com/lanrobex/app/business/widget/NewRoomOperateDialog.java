/*
 * Builds and shows a grid of operation buttons for a room. showDialog turns the type and the room,
 * goods and bill status codes into an ordered list of integer operation codes. RoomOperateAdapter
 * then renders each code as a coloured tile with an icon and a label. Type 1 gives goods
 * operations under the title 商品操作, and type 2 gives timing operations under 计时操作. Any other type
 * gives room operations chosen by bill status, and the layout's own title is left in place.
 * Tapping a tile passes its code to the CommonListener stored by showDialog and then dismisses the
 * dialog.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;

import java.util.ArrayList;
import java.util.List;

public class NewRoomOperateDialog extends Dialog {

    // operation codes shown in the grid; RoomOperateAdapter maps each code to its icon and label
    private ArrayList<Integer> roomOperateList = new ArrayList<>();

    /**
     * Recreated on every showDialog call over the same roomOperateList, so the grid shows whatever
     * that list holds at that moment.
     */
    private RoomOperateAdapter roomOperateAdapter;

    /**
     * Stored at the end of showDialog and read when a tile is clicked. While it is null, tapping a
     * tile neither notifies anyone nor dismisses the dialog.
     */
    private CommonListener listener;

    public NewRoomOperateDialog(Context context) {
        super(context);
    }

    public NewRoomOperateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewRoomOperateDialog(Context context, boolean cancelable,
                                   OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates a new content view, fills roomOperateList from the inputs, binds the grid and shows
     * the dialog. isPreClosing only matters for the default type with bill status 3.
     * currentBillStatus is read by type 2 and the default type, and currentGoodsStatus by types 1
     * and 2. Outside-touch closing is set only when isCancelAble is true.
     */
    public void showDialog(boolean isPreClosing,int type, int currentRoomStatus, int currentGoodsStatus, int currentBillStatus, boolean isCancelAble, boolean isOutsideCloseDialog, CommonListener listener) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_newroomoperate, null);
        setContentView(view);

        setCancelable(isCancelAble);
        if (isCancelAble) {
            setCanceledOnTouchOutside(isOutsideCloseDialog);
        }

        // The list is a field reused across calls, so it must be emptied first, or codes from an
        // earlier showing would stay in the grid.
        roomOperateList.clear();
        String title = null;
        switch (type) {
            case 1: {
                // Room status 3 offers only 513 (修改数量) and status 4 only 504 (数量退减), each followed
                // by the trailing 505. Every other room status goes through the goods-status menu.
                switch (currentRoomStatus) {
                    case 3: {
                        roomOperateList.add(513);
                    }
                    break;
                    case 4: {
                        roomOperateList.add(504);
                    }
                    break;

                    default: {
                        // Goods status picks the first three tiles, and a cancel code takes the
                        // place of its action. Status 1 puts 508 (取消改价) last, 2 puts 506 (取消赠送)
                        // first, and 3 puts 507 (取消打折) in the middle. Any other value gets 501,
                        // 502, 503.
                        switch (currentGoodsStatus) {
                            case 1: {
                                roomOperateList.add(501);
                                roomOperateList.add(502);
                                roomOperateList.add(508);
                            }
                            break;
                            case 2: {
                                roomOperateList.add(506);
                                roomOperateList.add(502);
                                roomOperateList.add(503);
                            }
                            break;
                            case 3: {
                                roomOperateList.add(501);
                                roomOperateList.add(507);
                                roomOperateList.add(503);
                            }
                            break;

                            default: {
                                roomOperateList.add(501);
                                roomOperateList.add(502);
                                roomOperateList.add(503);
                            }
                            break;
                        }

                        // A fourth tile follows: 504 when room status is 2, else 513. Example:
                        // room status 2 and goods status 2 give 506, 502, 503, 504, then 505 from
                        // below.
                        if (currentRoomStatus != 2) {
                            roomOperateList.add(513);
                        } else {
                            roomOperateList.add(504);
                        }
                    }
                    break;
                }

                // Added after the room-status switch, so every type 1 list ends with 505 (提成).
                roomOperateList.add(505);

                title = "商品操作";
            }
            break;
            case 2: {
                // Set by every room-status branch except 1, and it decides whether the discount
                // and price tiles are appended. Room status 1 therefore leaves at most the 505
                // tile.
                boolean haveSetRule = false;

                switch (currentRoomStatus) {
                    case 1: {

                    }
                    break;

                    case 101: {
                        roomOperateList.add(509);
                        haveSetRule = true;
                    }
                    break;

                    case 2: {
                        roomOperateList.add(509);
                        haveSetRule = true;
                    }
                    break;

                    default: {
                        roomOperateList.add(509);
                        // Rule adjustment 510 needs bill status 7 and a room status other than
                        // 100.
                        if (currentBillStatus == 7 && currentRoomStatus != 100) {
                            roomOperateList.add(510);
                        }
                        // When Constant.PRE_CLOSING_ADVANCE_STOPING is true, neither timing tile
                        // is added. Otherwise room status 100 gets 512 (恢复计时) and any other status
                        // here gets 511 (暂停计时). Example: room status 100, bill status 3 and goods
                        // status 1, with the flag false, give 509, 512, 502, 508, 505.
                        if (currentRoomStatus == 100&&!Constant.PRE_CLOSING_ADVANCE_STOPING) {
                            roomOperateList.add(512);
                        }
                        else if(!Constant.PRE_CLOSING_ADVANCE_STOPING){
                            roomOperateList.add(511);
                        }

                        haveSetRule = true;
                    }
                }

                // Unlike type 1, the gift tiles 501 and 506 never appear here. Goods status 1
                // pairs 502 with 508, and status 3 replaces 502 with 507.
                if (haveSetRule) {
                    switch (currentGoodsStatus) {
                        case 1: {
                            roomOperateList.add(502);
                            roomOperateList.add(508);
                        }
                        break;

                        case 3: {
                            roomOperateList.add(507);
                            roomOperateList.add(503);
                        }
                        break;

                        default: {
                            roomOperateList.add(502);
                            roomOperateList.add(503);

                        }
                        break;
                    }

                }

                // Bill status 7 drops the 505 tile from the timing menu.
                if (currentBillStatus != 7) {
                    roomOperateList.add(505);
                }

                title = "计时操作";
            }
            break;
            default: {
                // Bill status 1 gives 1 and 2, and bill status 3 gives 3, 1, 4, optionally 5, then
                // 6. Any other bill status leaves the list empty and the grid blank. title stays
                // null in this branch, so the layout's title text is kept.
                switch (currentBillStatus) {
                    case 1: {
                        roomOperateList.add(1);
                        roomOperateList.add(2);
                    }
                    break;
                    case 3: {
                        roomOperateList.add(3);
                        roomOperateList.add(1);
                        roomOperateList.add(4);
                        // The 5 tile (打印预结单) appears only when the caller passes isPreClosing as
                        // true.
                        if (isPreClosing){
                            roomOperateList.add(5);
                        }
                        roomOperateList.add(6);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
        }

        if (title != null) {
            TextView tv_title = view.findViewById(R.id.tv_title);
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }

        GridView gv_operate = view.findViewById(R.id.gv_operate);
        if (gv_operate != null) {
            // The adapter is given the field list itself, and the new instance is kept in
            // roomOperateAdapter.
            gv_operate.setAdapter(roomOperateAdapter = new RoomOperateAdapter(getContext(), roomOperateList, R.layout.item_newroomoperate));
        }

        show();

        // The close button only dismisses; it does not call the listener.
        View iv_close = view.findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close.setOnClickListener(v ->
                    dismiss()
            );
        }

        // Assigned last, replacing any listener from an earlier showDialog call on this instance.
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so convert can reach the enclosing dialog's listener and
     * dismiss().
     */
    class RoomOperateAdapter extends CommonAdapter<Integer> {

        public RoomOperateAdapter(Context context, List<Integer> mDatas, int itemLayoutID) {
            super(context, mDatas, itemLayoutID);
        }

        @Override
        public void convert(CommonVHolder holder, final Integer item, int position) {
            ConstraintLayout cl_item = (ConstraintLayout) holder.getView(R.id.cl_item);
            ImageView iv_operate = (ImageView) holder.getView(R.id.iv_operate);
            TextView tv_operate = (TextView) holder.getView(R.id.tv_operate);

            // Each known code sets the background, icon and label. The labels for codes 1 and 505
            // are built from names held by LoginCacheManager. A code with no case, such as 0,
            // leaves the item views unchanged.
            switch (item) {
                // 更换房台
                case 1: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_roomoperate_switchroom);
                    tv_operate.setText("更换" + LoginCacheManager.getInstance().getRoomNameTag());
                }
                break;

                // 维护
                case 2: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff6359);
                    iv_operate.setImageResource(R.drawable.icon_roomoperate_maintain);
                    tv_operate.setText("维护");
                }
                break;

                // 拼台开单
                case 3: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_roomoperate_openroom);
                    tv_operate.setText("拼台开单");
                }
                break;

                // 合并账单
                case 4: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_roomoperate_mergebill);
                    tv_operate.setText("合并账单");
                }
                break;

                // 预结单
                case 5: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.mipmap.icon_pre_closing_advance);
                    tv_operate.setText("打印预结单");
                }
                break;

                // 撤台
                case 6: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_666666);
                    iv_operate.setImageResource(R.drawable.icon_roomoperate_revokeroom);
                    tv_operate.setText("撤台");
                }
                break;

                case 501: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_give);
                    tv_operate.setText("赠送");
                }
                break;

                case 502: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_discount);
                    tv_operate.setText("打折");
                }
                break;

                case 503: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_modifyprice);
                    tv_operate.setText("改价");
                }
                break;

                case 504: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_changecount);
                    tv_operate.setText("数量退减");
                }
                break;

                case 505: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_selectstaff);
                    tv_operate.setText(LoginCacheManager.getInstance().getEmployee() + "提成");
                }
                break;

                case 506: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_cancel);
                    tv_operate.setText("取消赠送");
                }
                break;

                case 507: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_cancel);
                    tv_operate.setText("取消打折");
                }
                break;

                case 508: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_ff8f56);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_cancel);
                    tv_operate.setText("取消改价");
                }
                break;

                case 509: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_chargelist);
                    tv_operate.setText("费用清单");
                }
                break;

                case 510: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_changerule);
                    tv_operate.setText("规则调整");
                }
                break;

                case 511: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_stoptime);
                    tv_operate.setText("暂停计时");
                }
                break;
                case 512: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_starttime);
                    tv_operate.setText("恢复计时");
                }
                break;

                case 513: {
                    cl_item.setBackgroundResource(R.drawable.bg_roomoperate_00c08c);
                    iv_operate.setImageResource(R.drawable.icon_goodsoperate_changecount);
                    tv_operate.setText("修改数量");
                }
                break;

                default:
                    break;
            }

            // The code itself, not the position, goes to the listener as the second argument, with
            // this dialog as the third. dismiss runs after the callback, and only when a listener
            // exists.
            cl_item.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.invoke(null, item, NewRoomOperateDialog.this, null, null, null);
                            dismiss();
                        }
                    }
            );
        }
    }
}
