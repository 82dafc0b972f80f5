/*
 * Lists success stories as rows with a title, a view count and a cover image loaded by Glide.
 * Tapping a row builds a case detail page address from the logged-in user's system URL, the story
 * id, an unlock flag and a trimmed timestamp. It then opens that address in CommonWebViewActivity.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.SuccessStoryBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;

public class WorkbenchRecyclerViewAdapter extends RecyclerView.Adapter<WorkbenchRecyclerViewAdapter.ViewHolder> {
    /**
     * The list is kept by reference and read directly by getItemCount and onBindViewHolder, so it
     * must not be null once the adapter is attached.
     */
    private ArrayList<SuccessStoryBean> data;
    private Activity activity;

    public WorkbenchRecyclerViewAdapter(Activity activity, ArrayList<SuccessStoryBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_rv_business, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final SuccessStoryBean successStoryBean = data.get(position);
        viewHolder.Tv1.setText(successStoryBean.getTitle());
        // The suffix 人浏览 means "people viewed"; for example, 25 views shows as 25人浏览.
        viewHolder.Tv2.setText(successStoryBean.getViews() + "人浏览");

        String url = successStoryBean.getCovers();
        // A null or empty cover address skips Glide and sets the default rectangle image at once.
        // Otherwise the same image serves as the placeholder while the cover loads.
        if (TextUtils.isEmpty(url)) {
            viewHolder.Iv.setImageResource(R.mipmap.icon_default_rectangle);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_rectangle);
            Glide
                    .with(activity)
                    .load(url)
                    .apply(options)
                    .into(viewHolder.Iv);
        }

        viewHolder.clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login info is read at tap time, so the address reflects the current session
                // rather than the one at bind time.
                LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

                int unlock;
                // User types above 1 open the case with unlock=1; every other type gets unlock=0.
                if (loginBean.getType() > 1) {
                    unlock = 1;
                } else {
                    unlock = 0;
                }

                String date = NewNakeApplication.dateFormatter4.format(new Date());
                // This drops the last four characters of the formatted current time. Strings of
                // four characters or fewer pass through unchanged, and dateFormatter4 decides what
                // remains.
                if (date.length() > 4) {
                    date = date.substring(0, date.length() - 4);
                }

                // The system URL is the bare prefix, so it must end with a separator. For example,
                // a prefix ending in / with id 7, unlock 1 and time T gives
                // …/caseDetail.html?id=7&unlock=1&time=T. %d needs getId to return an integer
                // type.
                String contentUrl = String.format("%scaseDetail.html?id=%d&unlock=%d&time=%s",
                        loginBean.getSysTemUrl(), successStoryBean.getId(), unlock, date);
                LogUtils.v(" contentUrl--- " + contentUrl);
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                // The web view screen reads these extras: TitleName is 案例详情 ("case detail"),
                // LoadUrl is the built address, and ContentType is 1.
                intent.putExtra("TitleName", "案例详情");
                intent.putExtra("LoadUrl", contentUrl);
                intent.putExtra("ContentType", 1);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.Tv1)
        TextView Tv1;
        @BindView(R.id.Tv2)
        TextView Tv2;
        @BindView(R.id.Iv)
        ImageView Iv;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
