/*
 * Lets the user pick which goods categories a back-kitchen printer entry covers and hands the
 * choice back through PrintCallBack. setData must be called to load data. It prepends a synthetic
 * all-categories entry to the caller's list and clears every selection. initData then marks the
 * categories named in the printer's comma-separated class IDs, builds one chip per entry in the
 * FlowLayout and shows the dialog. Chip taps change selection flags on the shared list and
 * recolour every chip, and the confirm button turns those flags into comma-joined id and name
 * strings.
 */
package com.lanrobex.app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanrobex.app.data.bean.BackKitchenPrintListBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.ui.view.FlowLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintTypeSetDialog extends Dialog {

    private FlowLayout fl_printtype;
    private LayoutInflater inflater;
    private BackKitchenPrintListBean currentPrintListBean;
    /**
     * Synthetic entry shown first in the list; when selected it stands for every category and the
     * confirm result carries no per-category ids.
     */
    private GoodsClassBean allClassBean;
    /**
     * Reused on every confirm and cleared before each build, so earlier results never carry over.
     */
    private StringBuilder idBuilder = new StringBuilder();
    private StringBuilder nameBuilder = new StringBuilder();
    private List<GoodsClassBean> goodClassList = new ArrayList<>();//商品类别列表

    private PrintCallBack printCallBack;

    public void setPrintCallBack(PrintCallBack printCallBack) {
        this.printCallBack = printCallBack;
    }

    /**
     * Sets up only the static layout and the two buttons; chips are built later by setData.
     * Touches outside the window don't close it.
     */
    public PrintTypeSetDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        inflater = LayoutInflater.from(context);
        allClassBean = new GoodsClassBean();
        allClassBean.setClassName("全部分类");
        Window window = getWindow();
        window.setContentView(R.layout.dialog_printset);
        TextView tv_cancle = window.findViewById(R.id.tv_cancle);
        TextView tv_sure = window.findViewById(R.id.tv_sure);
        fl_printtype = window.findViewById(R.id.fl_printtype);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintTypeSetDialog.this.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both builders are fields reused across confirms, so they are emptied first.
                CommonUtils.resetStringBuilder(idBuilder);
                CommonUtils.resetStringBuilder(nameBuilder);
                // With all categories chosen, the id string stays empty and only the name is set.
                // This matches initData, which reads an empty ID string as all categories.
                if (allClassBean.isSelected()) {
                    nameBuilder.append("全部分类");
                } else {
                    for (int i = 0, size = goodClassList.size(); i < size; i++) {
                        GoodsClassBean goodsClassBean = goodClassList.get(i);
                        if (goodsClassBean.isSelected()) {
                            idBuilder.append(goodsClassBean.getId()).append(",");
                            nameBuilder.append(goodsClassBean.getClassName()).append(",");
                        }
                    }
                    // Each selected entry appended a trailing comma, so the last one is dropped:
                    // ids 3 and 7 give "3,7," and then "3,7". With nothing selected, both strings
                    // stay empty.
                    if (idBuilder.length() > 0) {
                        idBuilder.deleteCharAt(idBuilder.length() - 1);
                    }
                    if (nameBuilder.length() > 0) {
                        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                    }
                }
                if (printCallBack != null) {
                    // Passes back the same printer bean given to setData, so the caller knows
                    // which printer the choice applies to.
                    printCallBack.successDone(currentPrintListBean, idBuilder.toString(), nameBuilder.toString());
                }
                dismiss();
            }
        });

    }

    /**
     * 设置数据
     *
     * @param printType
     */
    public void setData(List<GoodsClassBean> printType, BackKitchenPrintListBean currentPrintListBean) {
        this.currentPrintListBean = currentPrintListBean;
        // The all-categories entry is inserted into the caller's own list at index 0; the contains
        // check keeps repeated calls from adding it again.
        if (!printType.contains(allClassBean)) {
            printType.add(0, allClassBean);
        }
        this.goodClassList = printType;
        // Clears flags left from earlier opens, since the beans are shared with the caller and
        // keep their selection state.
        for (GoodsClassBean goodsClassBean : printType) {
            goodsClassBean.setSelected(false);
        }
        initData();
    }

    /**
     * Does nothing, not even showing the dialog, when no printer bean was given.
     */
    private void initData() {
        if (currentPrintListBean != null) {
            String printerClass = currentPrintListBean.getPrinterClassIDs();
            // An empty ID string means the printer covers every category, so only the
            // all-categories entry is marked.
            if (TextUtils.isEmpty(printerClass)) {
                allClassBean.setSelected(true);
            } else {
                String[] printClassArray = printerClass.split(",");
                for (GoodsClassBean goodsClassBean : goodClassList) {
                    for (String classId : printClassArray) {
                        // Matches by exact string; the break stops checking ids once this category
                        // has matched.
                        if (goodsClassBean.getId().equals(classId)) {
                            goodsClassBean.setSelected(true);
                            break;
                        }
                    }
                }
            }
            // Old chips are removed so that child index i lines up with goodClassList index i,
            // which the chip click handler relies on.
            fl_printtype.removeAllViews();
            for (final GoodsClassBean itemListBean : goodClassList) {
                View inflate = inflater.inflate(R.layout.item_item_taste, null);
                TextView tv_markname = inflate.findViewById(R.id.tv_markname);
                tv_markname.setText(itemListBean.getClassName());
                if (itemListBean.isSelected()) {
                    tv_markname.setTextColor(0xff00c08c);
                    tv_markname.setBackgroundResource(R.drawable.shape_theme_strock2);
                } else {
                    tv_markname.setTextColor(0xff333333);
                    tv_markname.setBackgroundResource(R.drawable.shape_theme_graystrock);
                }

                tv_markname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry with an empty id is treated as all categories and clears every
                        // other choice. Choosing a specific category instead unmarks all
                        // categories and adds this one to any already chosen.
                        if (TextUtils.isEmpty(itemListBean.getId())) {
                            for (GoodsClassBean goodsClassBean : goodClassList) {
                                goodsClassBean.setSelected(false);
                            }
                            allClassBean.setSelected(true);
                        } else {
                            allClassBean.setSelected(false);
                            itemListBean.setSelected(true);
                        }
                        // Every chip is recoloured, not just the tapped one, because a tap can
                        // change the flags of other entries.
                        for (int i = 0; i < fl_printtype.getChildCount(); i++) {
                            TextView tv_markname = fl_printtype.getChildAt(i).findViewById(R.id.tv_markname);
                            GoodsClassBean goodsClassBean = goodClassList.get(i);
                            if (goodsClassBean.isSelected()) {
                                tv_markname.setTextColor(0xff00c08c);
                                tv_markname.setBackgroundResource(R.drawable.shape_theme_strock2);
                            } else {
                                tv_markname.setTextColor(0xff333333);
                                tv_markname.setBackgroundResource(R.drawable.shape_theme_graystrock);
                            }
                        }
                        fl_printtype.postInvalidate();
                    }
                });
                fl_printtype.addView(inflate);
            }
            fl_printtype.postInvalidate();
            show();
        }
    }

    /**
     * Receives the printer bean together with the comma-joined ids and names of the chosen
     * categories; it is not called on cancel.
     */
    public interface PrintCallBack {
        void successDone(BackKitchenPrintListBean currentPrintListBean, String id, String name);
    }
}
