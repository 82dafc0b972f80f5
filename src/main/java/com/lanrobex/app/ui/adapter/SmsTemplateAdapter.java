/*
 * Shows SMS templates with name, content, edit and delete buttons, and a radio icon marking the
 * row whose adapter position equals the selected index.
 */
package com.lanrobex.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.SmsTemplateBean;
import com.selsalor.app.R;

import java.util.List;

public class SmsTemplateAdapter extends BaseQuickAdapter<SmsTemplateBean, BaseViewHolder> {

    /**
     * -1 means no template is marked.
     */
    private int slected = -1;

    public SmsTemplateAdapter(int layoutResId, List<SmsTemplateBean> data) {
        super(layoutResId, data);
    }

    /**
     * Does not notify the adapter; the caller must refresh the rows before the new mark appears.
     */
    public void setSlected(int slected) {
        this.slected = slected;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsTemplateBean item) {
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);

        helper.setText(R.id.name_text, item.getTempName());
        helper.setText(R.id.content, item.getTempContent());

        ImageView imageView = helper.getView(R.id.iv_status);
        int position = helper.getAdapterPosition();
        if (slected == position) {
            imageView.setImageResource(R.mipmap.ic_single_select);
        } else {
            imageView.setImageResource(R.mipmap.ic_no_select_circle);
        }
    }
}
