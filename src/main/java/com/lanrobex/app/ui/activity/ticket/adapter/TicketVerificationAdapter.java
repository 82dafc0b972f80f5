/*
 * Binds each ticket entry to a row that shows its name, orderer, verification code, a collapsible
 * use period and an image loaded with Glide from the application's image address. The row
 * background follows the entry's select flag, and the ticket state sets the row's opacity and its
 * corner tag. Tapping a row flips the flag on the entry itself, but only when the state is 1, and
 * then asks the adapter to rebind that position. Selection therefore lives in the data list, not
 * in the views.
 */
package com.lanrobex.app.ui.activity.ticket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.TicketVerificationBean;
import com.lanrobex.app.ui.view.SmartCollapseTextView;
import com.selsalor.app.R;

import java.util.List;

public class TicketVerificationAdapter extends BaseQuickAdapter<TicketVerificationBean.TicketListEntity, BaseViewHolder> {

    Context context;

    /**
     * Glide options built once in the constructor and shared by every row: center crop, 5px
     * rounded corners, a default ticket placeholder, no memory cache, full disk caching and a
     * 100x100 target size.
     */
    private final RequestOptions options;

    public TicketVerificationAdapter(int layoutResId, List<TicketVerificationBean.TicketListEntity> data ,Context context) {
        super(layoutResId, data);
        this.context = context;
        options = new RequestOptions();
        // Transforms run in order, so the image is cropped to fill the view before its corners are
        // rounded.
        options.transforms(
                new CenterCrop(),
                new RoundedCorners(5)
        );
        options.placeholder(R.mipmap.icon_ticket_empty_default);
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.override(100,100);
    }


    @Override
    protected void convert(BaseViewHolder helper, TicketVerificationBean.TicketListEntity item) {
        helper.setText(R.id.item_name, item.getTicketName());
        helper.setText(R.id.item_orderer, "订购人："+item.getOrderPeople());

        helper.setText(R.id.item_verification_code,"核销码："+item.getVerificationCode());

        // The use-period view is made non-clickable so taps on it reach the row's own listener set
        // below.
        SmartCollapseTextView smartCollapseTextView = helper.getView(R.id.item_use_date);
        smartCollapseTextView.setTextToCollapse("使用时段："+item.getVerificationDate());
        smartCollapseTextView.setClickable(false);

        helper.itemView.setClickable(true);

        ImageView imageView = helper.getView(R.id.img);
        // Only a URL that starts with "/" is treated as a relative path and joined to the image
        // address; an empty or other URL shows the default ticket image.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            if (item.getImageUrl().startsWith("/")) {
                String goodsImg = NewNakeApplication.ImageAddr + item.getImageUrl();
                Glide.with(mContext).load(goodsImg).apply(options).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.icon_ticket_empty_default);
            }
        } else {
            imageView.setImageResource(R.mipmap.icon_ticket_empty_default);
        }
        String goodsImg = NewNakeApplication.ImageAddr + item.getImageUrl();
        Glide.with(mContext).load(goodsImg).apply(options).into(imageView);

        LinearLayout linearLayout =    helper.getView(R.id.ll_item_content);
        // The background is set in both branches because rows are recycled and would otherwise
        // keep an earlier entry's selected look.
        if(item.isSelect()){
            linearLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.item_ticket_verification_selected));
        }else{
            linearLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.item_ticket_verification_default));
        }

        // State 1 rows are fully opaque; every other state, including unknown values, is dimmed to
        // 60 percent.
        if(item.getTicketState()==1){
            linearLayout.setAlpha(1);
        }else{
            linearLayout.setAlpha(0.6f);
        }

        ImageView ticketTag = helper.getView(R.id.ticket_tag);
        // State 2 shows the not-verified tag and state 3 the expired tag; state 1 and any other
        // value hide it.
        switch (item.getTicketState()){
            case 1:
                //正常的不显示
                ticketTag.setVisibility(View.GONE);
                break;
            case 2:
                ticketTag.setVisibility(View.VISIBLE);
                ticketTag.setImageResource(R.mipmap.icon_ticket_not_verification);
                break;
            case 3:
                ticketTag.setVisibility(View.VISIBLE);
                ticketTag.setImageResource(R.mipmap.icon_ticket_expired);
                break;
                default:
                    ticketTag.setVisibility(View.GONE);
                    break;
        }


        helper.itemView.setOnClickListener(v -> {
            if(item.getTicketState()==1){
                item.setSelect(!item.isSelect());
                // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is being
                // removed or an update is waiting for layout, so the refresh is skipped then.
                if(helper.getBindingAdapterPosition()!=-1){
                    notifyItemChanged(helper.getBindingAdapterPosition());
                }
            }

        });

    }
}
