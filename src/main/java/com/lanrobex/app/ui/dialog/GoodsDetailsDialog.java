/*
 * Shows a read-only summary of one goods item: image, name, sale and member prices, code, class,
 * short code, unit and specification, followed by its custom attributes. setGoodsDetails must
 * supply the goods and activity before the dialog is created. The class name is found in a JSON
 * list cached under GOODCLASS_CACHE. The attributes come from an asynchronous GetCustomFieldList
 * request whose field definitions are matched against the goods' own field values. The attribute
 * section is shown only when that match yields at least one field.
 */
package com.lanrobex.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsByIdBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情弹窗
 */
public class GoodsDetailsDialog extends DialogFragment {

    private View contentView;
    private View defineView;
    /**
     * Set through setGoodsDetails; when null the views keep their layout contents and no request
     * is sent.
     */
    GoodsByIdBean goods;
    /**
     * Used only as the context for the attribute list's layout manager.
     */
    Activity activity;

    public static GoodsDetailsDialog newInstance() {
        GoodsDetailsDialog dialog = new GoodsDetailsDialog();
        return dialog;
    }

    public void setGoodsDetails(GoodsByIdBean content, Activity activity) {
        this.goods = content;
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_details_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        ImageView close = contentView.findViewById(R.id.close);
        RoundedImageView good_img = contentView.findViewById(R.id.good_img);
        TextView goods_name = contentView.findViewById(R.id.goods_name);
        TextView sell_price = contentView.findViewById(R.id.sell_price);
        TextView member_price = contentView.findViewById(R.id.member_price);
        TextView goods_num = contentView.findViewById(R.id.goods_num);
        TextView goods_type = contentView.findViewById(R.id.goods_type);
        TextView goods_brevity_code = contentView.findViewById(R.id.goods_brevity_code);
        TextView goods_unit = contentView.findViewById(R.id.goods_unit);
        TextView goods_specification = contentView.findViewById(R.id.goods_specification);
        ConstraintLayout cl_custom_attribute = contentView.findViewById(R.id.cl_custom_attribute);
        RecyclerView custom_attribute_list = contentView.findViewById(R.id.custom_attribute_list);
        // Hidden from the start; only a response with at least one matching field makes it
        // visible.
        cl_custom_attribute.setVisibility(View.GONE);
        if (goods != null) {

            // The image URL is the application's ImageAddr prefix joined to the goods' image path;
            // an empty path shows the default goods icon.
            if (!TextUtils.isEmpty(goods.getImages())) {
                Glide.with(this)
                        .load(NewNakeApplication.ImageAddr + goods.getImages())
                        .apply(new RequestOptions())
                        .into(good_img);
            } else {
                good_img.setImageResource(R.mipmap.icon_goods);
            }
            goods_name.setText(goods.getGoodsName());
            // Both prices get the ￥ sign in front of the value formatted by
            // CommonUtils.formatAmount.
            sell_price.setText("￥" + CommonUtils.formatAmount(goods.getPrice()));
            member_price.setText("￥" + CommonUtils.formatAmount(goods.getSpecials()));
            goods_num.setText(goods.getGoodsCode());
            // The cached class list is a JSON array of GoodsClassBean; the first class whose id
            // equals the goods' class supplies the shown name.
            String goodsClassCache = MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE");
            if (!TextUtils.isEmpty(goodsClassCache)) {
                try {
                    List<GoodsClassBean> arr = JSON.parseArray(goodsClassCache, GoodsClassBean.class);
                    for (GoodsClassBean goodsbean : arr) {
                        if (goods.getGoodsClass().equals(goodsbean.getId())) {
                            goods_type.setText(goodsbean.getClassName());
                            break;
                        }
                    }
                } catch (Exception ex) {

                }
            }
            goods_brevity_code.setText(goods.getNameCode());
            goods_unit.setText(goods.getMeasureUnit());
            // specsType 1 shows a fixed multi-spec label; any other value shows the goods' own
            // spec name.
            if (goods.getSpecsType() == 1) {
                goods_specification.setText("多规格商品");
            } else {
                goods_specification.setText(goods.getSpecsName());
            }
            Map<String, String> map = new HashMap<>();
            // The request body carries only CustomType set to "2".
            map.put("CustomType", "2");
            NetClient.postJsonAsyn("GetCustomFieldList", map, new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<CustomFieldBean>, String, String> response) {
                    // A null or empty response changes nothing, so the attribute section stays
                    // hidden.
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        List<CustomFieldBean> list = response.getData();
                        List<CustomFieldBean> newList = new ArrayList<>();
                        // Keeps only definitions with isCustom 1 that the goods has a value for.
                        // E.g. with custom definitions A and B, a non-custom C, and goods values
                        // for A and C, only A is listed.
                        for (CustomFieldBean data : list) {
                            if (data.getIsCustom() == 1) {
                                List<MemCustomFieldBean> existsOrderCustomFieldList = goods.getGoodsCustomField();
                                if (existsOrderCustomFieldList != null && existsOrderCustomFieldList.size() > 0) {
                                    for (MemCustomFieldBean sd : existsOrderCustomFieldList) {
                                        // Matched by the value's fieldId against the definition's
                                        // id, and the value is written into the definition bean.
                                        // If the goods lists a field twice, the definition is
                                        // added twice; both entries are the same object, so both
                                        // rows show the later value.
                                        if (sd.getFieldId().equals(data.getId())) {
                                            data.setFieldValue(sd.getFieldValue());
                                            newList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                        if (newList.size() > 0) {
                            cl_custom_attribute.setVisibility(View.VISIBLE);
                            // 默认垂直，可以不写
                            // 设置布局管理器
                            custom_attribute_list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                            // 设置Adapter
                            custom_attribute_list.setAdapter(new GoodsDetailsAdapter(R.layout.item_dialog_goods_details_custom, newList));
                        } else {
                            cl_custom_attribute.setVisibility(View.GONE);
                        }
                    }
                }

                // Failures are ignored, leaving the attribute section hidden.
                @Override
                public void onFailure(int code, String msg) {

                }
            });



        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The first back press is consumed so the back key does not close the dialog; with outside
        // touches off, only the close icon dismisses it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width is 85% of the screen width, e.g. 918 px on a 1080 px display, centred with a 60%
        // dim.
        DisplayMetrics dm = new DisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    /**
     * Shows each kept custom field as one row holding its name and the value copied from the
     * goods.
     */
    public class GoodsDetailsAdapter extends BaseQuickAdapter<CustomFieldBean, BaseViewHolder> {

        public GoodsDetailsAdapter(int layoutResId, @Nullable List<CustomFieldBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CustomFieldBean item) {
            holder.setText(R.id.custom_text, item.getFieldName());
            holder.setText(R.id.custom_value, item.getFieldValue());
        }
    }
}
