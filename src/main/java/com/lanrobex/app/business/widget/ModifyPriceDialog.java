/*
 * Shows a bottom-anchored dialog with an on-screen keypad for editing one goods line. Mode 1 edits
 * a discount percent and the discounted amount together, modes 2 and 3 reduce or set the quantity,
 * and any other mode edits unit price and total amount together. showDialog sets up the views for
 * the mode and sends every click through one lambda to handleButtonClick. That method edits
 * whichever of the two input fields is selected, recomputes the other through calcDiscount, and on
 * confirm reports the result through CommonListener.invoke. showDialog must run before any click,
 * because it sets valueDecimalLength, which the keypad checks read.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

public class ModifyPriceDialog extends Dialog {

    private CommonListener listener;
    /**
     * Most characters an input field may hold, with the dot counted; a value of 0 or less turns
     * the length check off.
     */
    private int maxValueLength = 9;
    /**
     * Most digits allowed after the dot; showDialog overwrites it with 2, 3 or 0, and 0 disables
     * both the dot key and the decimal check.
     */
    private int valueDecimalLength = 2;
    /**
     * When true, the next digit, dot or delete press first empties the selected field, so typing
     * replaces the shown value instead of appending to it; switching fields and quick discounts
     * set it, and the first such keypress or clear resets it.
     */
    private boolean needClearText = true;

    public ModifyPriceDialog(Context context) {
        super(context);
    }

    public ModifyPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ModifyPriceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * 计算价格信息
     *
     * @param discount 输入的折扣或金额，小于0表示取输入框的值进行计算
     * @param calcType 计算类型 0：根据折扣算折后金额，1：根据折后金额算折扣，10：根据单价计算金额，11：根据金额计算单价
     */
    private void calcDiscount(double discount, int calcType,ShowGoodsBean bean,TextView tv_unitprice,TextView tv_totalprice) {
        // discount<0时取输入框的值重新进行计算
        if (discount < 0d) {
            // Callers pass the two input fields; types 0 and 10 read the first field (percent or
            // unit price), types 1 and 11 read the second (amount), and empty or unparsable text,
            // for example after delete empties a field, falls back to 0.
            try {
                String tmpStr = null;
                if (calcType == 0 || calcType == 10) {
                    tmpStr = tv_unitprice.getText().toString();
                } else {
                    tmpStr = tv_totalprice.getText().toString();
                }
                discount = Double.valueOf(tmpStr);
            } catch (Exception e) {
                e.printStackTrace();
                discount = 0d;
            }
        } else {
            // 显示传入的折扣
            tv_unitprice.setText(CommonUtils.showDouble(discount,true));
        }

        // Types 10 and 11 ignore the original price and use the current quantity: quantity 2 with
        // unit 15 gives amount 30, and amount 30 gives unit 15.
        double originalPrice = bean.getPrice();
        // Percent branch, applied to the original price: original 50 with percent 80 gives
        // 80/100*50 = 40 in the amount field.
        if( calcType< 10 ) {
            //设置折扣/打折
            if( calcType == 0 ) {
                //根据折扣计算折后金额
                if( discount > 100 ) {
                    // Percent is capped, so typing 120 is rewritten to 100 and the amount becomes
                    // the full original price.
                    tv_unitprice.setText("100");
                    discount = 100;
                }
                tv_totalprice.setText(CommonUtils.showDouble(discount/100d*originalPrice,true));
            }else{ // 设置折后金额
                if (discount > originalPrice) { // 折后价格不能大于原价
                    // An amount above the original is replaced by the original and the percent by
                    // 100, so original 50 with a typed 60 becomes 50.
                    tv_unitprice.setText("100");
                    tv_totalprice.setText(CommonUtils.showDouble(originalPrice,true));
                } else {
                    if (originalPrice > 0d) {
                        // Percent is derived back from the amount: original 50 and amount 40 give
                        // 40*100/50 = 80.
                        tv_unitprice.setText(CommonUtils.showDouble(discount * 100 / originalPrice,true));
                    } else {
                        // A zero-priced item shows percent 0, which avoids dividing by a zero
                        // original price.
                        tv_unitprice.setText("0");
                    }
                }
            }
        }else {
            //calcType=10 根据单价计算金额 calcType=11 根据金额计算单价
            if( calcType == 10 ) {
                //根据单价计算金额
                tv_totalprice.setText(CommonUtils.showDouble(bean.getCurrentQuantity() * discount,true));
            }else {
                //根据金额计算单价
                tv_unitprice.setText(CommonUtils.showDouble(discount / bean.getCurrentQuantity(),true));
            }
        }

    }

    /**
     * Builds a fresh content view on each call and labels it for the mode. It binds the shared
     * click lambda to every key, docks the window at the bottom and shows it. Touch-outside
     * cancelling is applied only when the dialog is cancelable, and any exception during setup is
     * printed and swallowed.
     */
    public void showDialog(int mode, int orderID, ShowGoodsBean info, boolean isCanceled, boolean isCanceledOnTouchOutside, CommonListener listener){
        try {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modifyprice, null);
            setContentView(view);
            setCancelable(isCanceled);
            if (isCanceled) {
                setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            }

            // 控件
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_pricetitle = view.findViewById(R.id.tv_pricetitle);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_counttitle = view.findViewById(R.id.tv_counttitle);
            TextView tv_count = view.findViewById(R.id.tv_count);
            View v_unit_price = view.findViewById(R.id.v_unitprice);
            TextView tv_unitprice = view.findViewById(R.id.tv_unitprice);
            TextView et_unitprice = view.findViewById(R.id.et_unitprice);
            TextView tv_unitpriceunit = view.findViewById(R.id.tv_unitpriceunit);
            View v_totalprice = view.findViewById(R.id.v_totalprice);
            TextView tv_totalprice = view.findViewById(R.id.tv_totalprice);
            TextView et_totalprice = view.findViewById(R.id.et_totalprice);
            TextView tv_totalpriceunit = view.findViewById(R.id.tv_totalpriceunit);
            TextView tv_discount1 = view.findViewById(R.id.tv_discount1);
            TextView tv_discount2 = view.findViewById(R.id.tv_discount2);
            TextView tv_discount3 = view.findViewById(R.id.tv_discount3);
            TextView tv_discount4 = view.findViewById(R.id.tv_discount4);
            TextView tv_one = view.findViewById(R.id.tv_one);
            TextView tv_two = view.findViewById(R.id.tv_two);
            TextView tv_three = view.findViewById(R.id.tv_three);
            TextView tv_four = view.findViewById(R.id.tv_four);
            TextView tv_five = view.findViewById(R.id.tv_five);
            TextView tv_six = view.findViewById(R.id.tv_six);
            TextView tv_seven = view.findViewById(R.id.tv_seven);
            TextView tv_eight = view.findViewById(R.id.tv_eight);
            TextView tv_nine = view.findViewById(R.id.tv_nine);
            TextView tv_zero = view.findViewById(R.id.tv_zero);
            TextView tv_doublezero = view.findViewById(R.id.tv_doublezero);
            TextView tv_dot = view.findViewById(R.id.tv_dot);
            TextView tv_clear = view.findViewById(R.id.tv_clear);
            TextView tv_delete = view.findViewById(R.id.tv_delete);

            // The first field starts as the input target; handleButtonClick picks its target only
            // by testing v_totalprice.isSelected(), so this state decides where the first keypress
            // lands.
            v_unit_price.setSelected(true);

            // 焦点切换图标，功能按钮和数字按钮事件点击
            View.OnClickListener clickListener = v -> handleButtonClick(v_unit_price, v_totalprice, et_totalprice, et_unitprice, mode, info, listener, v);

            //设置标题和隐藏商品数量
            String tempDiscountTitle = "";
            // The default of 2 decimals stays for mode 1 and price modes; only the quantity modes
            // change it.
            int decimalNums = 2;
            // Only mode 1 shows and wires the four quick-discount keys; modes 2 and 3 hide the
            // whole second field row.
            switch (mode) {
                case 1://打折
                    tv_unitprice.setText("打折");
                    tv_unitpriceunit.setText("%");
                    et_unitprice.setHint("打8折请输入80");

                    tv_totalprice.setText("折后金额");
                    et_totalprice.setHint("请输入折后金额");

                    tv_discount1.setVisibility(View.VISIBLE);
                    tv_discount2.setVisibility(View.VISIBLE);
                    tv_discount3.setVisibility(View.VISIBLE);
                    tv_discount4.setVisibility(View.VISIBLE);

                    tv_discount1.setOnClickListener(clickListener);
                    tv_discount2.setOnClickListener(clickListener);
                    tv_discount3.setOnClickListener(clickListener);
                    tv_discount4.setOnClickListener(clickListener);
                    tempDiscountTitle = "商品打折（打折后将不再享受会员优惠）";
                    break;
                case 2://退减数量
                case 3://修改数量
                    // 称重商品3位小数，goodsType为1时2位小数，其它只能输入整数
                    if (info.getIsWeighable() == 1) {
                        // Weighable goods accept three decimals, for example 1.255.
                        decimalNums = 3;
                    } else if (info.getGoodsType() == 1) {
                        decimalNums = 2;
                    } else {
                        // With 0 decimals the dot key is ignored, so only whole quantities can be
                        // typed.
                        decimalNums = 0;
                    }
                    if (mode == 2) {
                        tempDiscountTitle = "数量退减";
                        tv_unitprice.setText("退减数量");
                    } else {
                        tempDiscountTitle = "修改数量";
                        tv_unitprice.setText("修改数量");
                    }
                    tv_unitpriceunit.setVisibility(View.GONE);
                    et_unitprice.setHint("请输入数量");

                    v_totalprice.setVisibility(View.GONE);
                    tv_totalprice.setVisibility(View.GONE);
                    et_totalprice.setVisibility(View.GONE);
                    tv_totalpriceunit.setVisibility(View.GONE);
                    break;
                default:
                    tempDiscountTitle = "商品改价（改价后将不再享受会员优惠）";
                    break;
            }
            // Stored in the field so that the digit and dot handling in handleButtonClick enforces
            // the limit chosen here.
            valueDecimalLength = decimalNums;

            TextView tv_title = view.findViewById(R.id.tv_title);
            // The title view is looked up with a null check, so a layout without it still works.
            if( tv_title != null ) {
                tv_title.setText(tempDiscountTitle);
            }

            // Goods types 3 and 7 count as special only outside the quantity modes, where the
            // quantity rows are hidden anyway.
            boolean isSpecialItem = false;
            if (mode != 2 && mode != 3 && info != null) {
                // goodsType为3或7的商品价格显示为费用和金额，不显示数量信息
                int goodsType = info.getGoodsType();
                if (goodsType == 3 || goodsType == 7) {
                    isSpecialItem = true;
                }
            }
            if (isSpecialItem) {
                tv_counttitle.setVisibility(View.GONE);
                tv_count.setVisibility(View.GONE);

                // In mode 1 special items keep the percent and amount pair; in price modes they
                // show a single fee field, while calcDiscount still writes the hidden total field
                // and confirm still reads it.
                if (mode != 1) {
                    tv_pricetitle.setText("费用：");
                    tv_unitprice.setText("金额");
                    et_unitprice.setHint("请输入费用");

                    v_totalprice.setVisibility(View.GONE);
                    tv_totalprice.setVisibility(View.GONE);
                    et_totalprice.setVisibility(View.GONE);
                    tv_totalpriceunit.setVisibility(View.GONE);
                }
            }

            if (info != null) {
                tv_name.setText(info.getGoodsName());//商品名称
                // Original price with the currency mark; the quantity below is formatted with up
                // to three decimals.
                tv_price.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(info.getPrice(),true));//原价
                tv_count.setText(CommonUtils.convertNumberToString(info.getCurrentQuantity(), 3));//商品数量
                if( mode==2 || mode==3 ){
                    // Quantity modes prefill the input with the current quantity; since
                    // needClearText starts true, the first digit replaces it rather than extending
                    // it.
                    et_unitprice.setText(tv_count.getText().toString());
                }
            }
            v_unit_price.setOnClickListener(clickListener);
            v_totalprice.setOnClickListener(clickListener);
            tv_one.setOnClickListener(clickListener);
            tv_two.setOnClickListener(clickListener);
            tv_three.setOnClickListener(clickListener);
            tv_four.setOnClickListener(clickListener);
            tv_five.setOnClickListener(clickListener);
            tv_six.setOnClickListener(clickListener);
            tv_seven.setOnClickListener(clickListener);
            tv_eight.setOnClickListener(clickListener);
            tv_nine.setOnClickListener(clickListener);
            tv_zero.setOnClickListener(clickListener);
            tv_doublezero.setOnClickListener(clickListener);
            tv_dot.setOnClickListener(clickListener);
            tv_clear.setOnClickListener(clickListener);
            tv_delete.setOnClickListener(clickListener);

            // Window attributes are set after setContentView so that the sheet fills the width,
            // wraps its height and sits at the bottom.
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            show();

            // Close and confirm are optional in the layout and get the same shared listener when
            // present.
            View iv_close = view.findViewById(R.id.iv_close);
            if (iv_close != null) {
                iv_close.setOnClickListener(clickListener);
            }

            View tv_confirm = view.findViewById(R.id.tv_confirm);
            if (tv_confirm != null) {
                tv_confirm.setOnClickListener(clickListener);
            }
            this.listener = listener;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every key by view id. The edited field is whichever row is selected, and the mode
     * decides both the recalculation after an edit and what confirm reports. The listener
     * parameter is the one captured by the lambda in showDialog.
     */
    void handleButtonClick(View v_unit_price,View v_totalprice,TextView et_totalprice,TextView et_unitprice,int mode,ShowGoodsBean info,
                           CommonListener listener,View v){
        switch(v.getId()) {
            // Closing never invokes the listener.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.v_totalprice:
                // Selecting the other row swaps the selected state and border drawables and arms
                // needClearText; tapping the row that is already selected keeps any partial input.
                if( !v_totalprice.isSelected() ) {
                    needClearText = true;
                    v_totalprice.setSelected(true);
                    v_totalprice.setBackgroundResource(R.drawable.shape_ffffff_stroke1_00c08c_radius4);
                    v_unit_price.setSelected(false);
                    v_unit_price.setBackgroundResource(R.drawable.shape_ffffff_stroke1_e0e0e0_radius4);
                }
                break;
            case R.id.v_unitprice:
                if( !v_unit_price.isSelected()) {
                    needClearText = true;
                    v_unit_price.setSelected(true);
                    v_unit_price.setBackgroundResource(R.drawable.shape_ffffff_stroke1_00c08c_radius4);
                    v_totalprice.setSelected(false);
                    v_totalprice.setBackgroundResource(R.drawable.shape_ffffff_stroke1_e0e0e0_radius4);
                }
                break;
            case R.id.tv_discount1:
                // A fixed, non-negative percent makes calcDiscount write it into the first field
                // and compute the amount, so 80 on a price of 50 gives 40; the next digit then
                // starts a fresh number.
                needClearText = true;
                calcDiscount(60,0,info,et_unitprice,et_totalprice);
                break;

            case R.id.tv_discount2:
                needClearText = true;
                calcDiscount(70,0,info,et_unitprice,et_totalprice);
                break;

            case R.id.tv_discount3:
                needClearText = true;
                calcDiscount(80,0,info,et_unitprice,et_totalprice);
                break;

            case R.id.tv_discount4:
                needClearText = true;
                calcDiscount(90,0,info,et_unitprice,et_totalprice);
                break;

            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
            case R.id.tv_six:
            case R.id.tv_seven:
            case R.id.tv_eight:
            case R.id.tv_nine:
            case R.id.tv_zero:
            case R.id.tv_doublezero: {
                // Digit keys, including the double-zero key, append their own label text to the
                // selected field.
                TextView tv_value = et_unitprice;
                if( v_totalprice.isSelected() ) {
                    tv_value = et_totalprice;
                }
                if( needClearText ) {
                    needClearText = false;
                    tv_value.setText("");
                }
                String tempValue = tv_value.getText().toString();
                if (tempValue == null) {
                    tempValue = "";
                }
                String value = ((TextView) v).getText().toString();
                if (value == null) {
                    value = "";
                }

                boolean isCanceled = false;
                // Length check, for example with a limit of 9: 8 characters plus "00" is 10, so
                // only one "0" is kept; with 9 characters already there, every key is rejected.
                if (maxValueLength > 0 && tempValue.length() + value.length() > maxValueLength) {
                    if (value.length() <= 1) {
                        isCanceled = true;
                    } else {
                        if (tempValue.length() + 1 <= maxValueLength) {
                            value = value.substring(0, 1);
                        } else {
                            isCanceled = true;
                        }
                    }
                }

                if (!isCanceled) {
                    // Decimal check, for example with 2 decimals: "12.3" plus "00" would give
                    // three decimals, so it becomes "12.30"; "12.34" rejects further digits, and
                    // text without a dot appends freely.
                    if (valueDecimalLength > 0) {
                        int dotPosition = tempValue.indexOf(".");
                        if (dotPosition != -1) {
                            String decimalPartValue = tempValue.substring(dotPosition + 1);
                            if (decimalPartValue == null) {
                                decimalPartValue = "";
                            }
                            if (decimalPartValue.length() + value.length() <= valueDecimalLength) {
                                tv_value.setText(tempValue + value);
                            } else {
                                if (value.length() <= 1) {
                                    // 在不符合条件下，因为value只有一位，直接取消操作
                                } else {
                                    if (decimalPartValue.length() + 1 <= valueDecimalLength) {
                                        value = value.substring(0, 1);
                                        tv_value.setText(tempValue + value);
                                    } else {
                                        // 取消操作
                                    }
                                }
                            }
                        } else {
                            tv_value.setText(tempValue + value);
                        }
                    } else {
                        tv_value.setText(tempValue + value);
                    }

                    // Recompute after each accepted key: mode 1 uses type 1 when the amount field
                    // was edited and type 0 otherwise, mode 3 does nothing, and price modes use 11
                    // or 10 in the same way.
                    if( mode == 1 ){
                        calcDiscount(-1,tv_value == et_totalprice?1:0,info,et_unitprice,et_totalprice);
                    }else if( mode == 2 ) {
                        // 退减数量不能超过商品当前的数量
                        try {
                            // A reduction above the current quantity is clamped, so typing 5 with
                            // 3 in stock resets the field to 3; unparsable text is left as it is.
                            double tempQuantity = Double.valueOf(tv_value.getText().toString());
                            double curQuantity = info.getCurrentQuantity();
                            if( tempQuantity>curQuantity ){
                                tv_value.setText(CommonUtils.convertNumberToString(curQuantity, 3));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if( mode != 3 ){
                        calcDiscount(-1,tv_value == et_totalprice?11:10,info,et_unitprice,et_totalprice);
                    }

                }
                break;
            }

            case R.id.tv_dot: {
                // 小数位数为0时将不能输入小数点
                if (valueDecimalLength > 0) {
                    TextView tv_value = et_unitprice;
                    if( v_totalprice.isSelected() ) {
                        tv_value = et_totalprice;
                    }
                    if( needClearText ) {
                        needClearText = false;
                        tv_value.setText("");
                    }
                    String tempValue = tv_value.getText().toString();
                    if (tempValue == null) {
                        tempValue = "";
                    }

                    boolean isCanceled = false;
                    if (maxValueLength > 0 && tempValue.length() >= maxValueLength) {
                        isCanceled = true;
                    }

                    if (!isCanceled) {
                        int dotPosition = tempValue.indexOf(".");
                        if (dotPosition == -1) {
                            tv_value.setText(tempValue + ".");
                        }
                    }
                }
                break;
            }
            // Clear empties the selected field and sets the other to "0" without calling
            // calcDiscount; needClearText is reset so the next digit goes into the empty field.
            case R.id.tv_clear:
                if( v_totalprice.isSelected() ) {
                    et_totalprice.setText("");
                    et_unitprice.setText("0");
                }else{
                    et_unitprice.setText("");
                    et_totalprice.setText("0");
                }
                needClearText = false;
                break;
            case R.id.tv_delete:
                TextView tv_value = et_unitprice;
                if( v_totalprice.isSelected() ) {
                    tv_value = et_totalprice;
                }

                // The first delete after a field switch or quick discount empties the whole field;
                // later presses drop one character at a time.
                if( needClearText ) {
                    needClearText = false;
                    tv_value.setText("");
                }else {
                    String tempStr = tv_value.getText().toString();
                    if (tempStr != null) {
                        int length = tempStr.length();
                        if (length > 0) {
                            tempStr = tempStr.substring(0, length - 1);
                            tv_value.setText(tempStr);
                        }
                    }
                }
                // Recompute after the delete; an emptied field parses as 0 in calcDiscount, so in
                // mode 1 deleting the whole percent sets the amount to 0. Quantity modes skip this
                // step.
                if( mode==1 ){
                    calcDiscount(-1,tv_value == et_totalprice?1:0,info,et_unitprice,et_totalprice);
                }else if( mode != 2 && mode != 3 ){
                    calcDiscount(-1,tv_value == et_totalprice?11:10,info,et_unitprice,et_totalprice);
                }
                break;

            case R.id.tv_confirm: {
                // The 0.00001 tolerance below is used to compare doubles; unparsable input stays 0
                // in every branch.
                double originalPrice = info.getPrice();

                double inputValue = 0;
                double totalUnitPrice = 0;
                boolean isChangePrice = false;
                if( mode == 1 ){
                    // 打折时取折后金额
                    try {
                        // Mode 1 reports the discounted amount, and reports only when it differs
                        // from the original price.
                        inputValue = Double.valueOf(et_totalprice.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isChangePrice = Math.abs(inputValue - originalPrice)>=0.00001;
                }else if( mode == 2 || mode == 3 ){
                    try {
                        // Quantity modes read the first field; a reduction of 0 in mode 2 counts
                        // as no change and just closes.
                        inputValue = Double.valueOf(et_unitprice.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 退减数量为0时不做修改
                    isChangePrice = true;
                    if( mode == 2 && Math.abs(inputValue)<0.00001 ) {
                        isChangePrice = false;
                    }
                }else{
                    try {
                        // Price modes compare the unit price with the original, and read the total
                        // only when they differ; otherwise nothing is reported.
                        inputValue = Double.valueOf(et_unitprice.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if( Math.abs(inputValue - originalPrice)>=0.00001 ) {
                        try {
                            totalUnitPrice = Double.valueOf(et_totalprice.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isChangePrice = true;
                    }
                }

                if( isChangePrice) {
                    if( mode == 2 || mode==3 ) {
                        double quantity;
                        if (mode == 2) {
                            // Remaining quantity is current minus the reduction for mode 2 (3 - 1
                            // = 2) and the typed value for mode 3.
                            quantity = info.getCurrentQuantity() - inputValue;
                        } else {
                            quantity = inputValue;
                        }

                        // 剩余数量不大于0时询问是否删除该商品
                        if (quantity < 0.00001) {
                            // A remainder below 0.00001, such as reducing 3 by 3, opens a delete
                            // confirmation. Its callback reports the typed value with a null first
                            // argument and then dismisses, and the return keeps this dialog open
                            // meanwhile.
                            final double deleteValue = inputValue;
                            NewRoomActivity.showDialog(getContext(), R.layout.dialog_newroom, null, "确定删除该商品？", 0, 0, null, null, false, false,
                                    (view, integer, charSequence, charSequence2, charSequence3, charSequence4) ->{
                                            if (listener != null) {
                                                listener.invoke(null, 0, deleteValue, null, null, null);
                                            }
                                            dismiss();
                                    });
                            return;
                        }else {
                            if( mode == 3 ) {
                                if (listener != null) {
                                    // Mode 3 with a positive quantity passes this dialog as the
                                    // first argument and returns without dismissing here.
                                    listener.invoke(this, 0, inputValue, totalUnitPrice, null, null);
                                }
                                return;
                            }
                        }
                    }

                    // Mode 1, mode 2 with a positive remainder and price modes report here; mode 2
                    // sends the reduction itself, not the remainder, and mode 1 sends a total of
                    // 0.
                    if (listener != null) {
                        listener.invoke(null, 0, inputValue, totalUnitPrice, null, null);
                    }
                }

                // Reached whether or not anything changed, so confirm with no change just closes.
                dismiss();
                break;
            }
        }
    }
}
