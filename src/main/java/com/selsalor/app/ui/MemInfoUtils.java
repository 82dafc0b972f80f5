/*
 * Controls a member profile panel inside a given root view. initMemInfo must be called first: it
 * looks up every view and wires taps on the rel_shouqi row to expand or collapse the detail
 * section, swapping the label and arrow icon. initData fills the header and the details from a
 * MemberMessage. initChange refreshes only the status, level and card number, and
 * CleanMemberMessage resets everything to placeholders. showInfo and showsankeInfo collapse the
 * details if they are open, and showsankeInfo also replaces the level text.
 */
package com.selsalor.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.modulebase.utils.UIUtils;
import com.squareup.picasso.Picasso;

public class MemInfoUtils {

    /**
     * 会员基本信息
     */
    TextView tvMemOperator;
    TextView tvMemTotal;
    private Context             mContext;
    private ImageView           ivMemHeader;
    private TextView            tvMemName;
    private TextView            tvMemLevel;
    private TextView            tvMemNo;
    private TextView            tvMemJifen;
    private TextView            tvMemYue;
    private LinearLayout        linMemInfo;
    /**
     * 会员信息
     */
    private ImageView           ivMemeShouqi;
    private TextView            tvShouqi;

    private TextView            tvMemeDianpu;         //所属店铺
    private TextView            tvMemBirthday;        // 会员生日
    private TextView            tvJici;               // 次数
    private TextView            tvCardOpenTime;       // 开卡时间
    private TextView            tvMemCardOvertime;    // 卡过期时间
    private TextView            tvMemTuijian;         // 推荐人
    private TextView            tvMemStatus;          // 卡状态
    private TextView            tvMemFufei;           // 上次付费日期
    private TextView            tvMemPhone;           // 会员电话

    /**
     * 把获取到的view传递进来,做初始化
     * 建立监听,监听关闭或者开启
     * @param context
     * @param view
     */
    public void initMemInfo(Context context, View view) {
        // The context kept here is what initData hands to Picasso when loading the photo.
        this.mContext = context;
        ivMemHeader = view.findViewById(R.id.iv_mem_header);

        tvMemName = view.findViewById(R.id.tv_mem_name);
        tvMemLevel = view.findViewById(R.id.tv_mem_level);
        tvMemNo = view.findViewById(R.id.tv_mem_no);
        tvMemJifen = view.findViewById(R.id.tv_mem_jifen);
        tvMemYue = view.findViewById(R.id.tv_mem_yue);

        RelativeLayout relMemInfo = view.findViewById(R.id.rel_shouqi);
        tvShouqi = view.findViewById(R.id.tv_shouqi);
        ivMemeShouqi = view.findViewById(R.id.iv_meme_shouqi);
        linMemInfo = view.findViewById(R.id.lin_mem_info);
        tvMemPhone = view.findViewById(R.id.tv_mem_phone);
        tvMemeDianpu = view.findViewById(R.id.tv_meme_dianpu);
        tvMemBirthday = view.findViewById(R.id.tv_mem_birthday);
        tvCardOpenTime = view.findViewById(R.id.tv_card_open_time);

        tvMemCardOvertime = view.findViewById(R.id.tv_mem_card_overtime);
        tvMemTuijian = view.findViewById(R.id.tv_mem_tuijian);
        tvMemStatus = view.findViewById(R.id.tv_mem_status);
        tvJici=view.findViewById(R.id.tv_mem_cishu);

        // The tap toggles by the section's current visibility. Collapsing sets the label to "详情"
        // with the open icon, and expanding sets it to "收起" with the hide icon.
        relMemInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linMemInfo.getVisibility() == View.VISIBLE) {
                    linMemInfo.setVisibility(View.GONE);
                    tvShouqi.setText("详情");
                    ivMemeShouqi.setImageResource(R.mipmap.open_1);
                } else {
                    linMemInfo.setVisibility(View.VISIBLE);
                    tvShouqi.setText("收起");
                    ivMemeShouqi.setImageResource(R.mipmap.hide_1);
                }
            }
        });

    }

    public void showInfo(){
        // Collapses only; if the section is already hidden nothing changes, including the label.
        if (linMemInfo.getVisibility() == View.VISIBLE) {
            linMemInfo.setVisibility(View.GONE);
            tvShouqi.setText("展开");
            ivMemeShouqi.setImageResource(R.mipmap.open_1);
        }
    }

    public void showsankeInfo(){
        if (linMemInfo.getVisibility() == View.VISIBLE) {
            linMemInfo.setVisibility(View.GONE);
            tvShouqi.setText("详情");
            ivMemeShouqi.setImageResource(R.mipmap.open_1);
        }
        // The level text is set whether or not the section was open.
        tvMemLevel.setText("散客");
    }

    /**
     * 根据会员信息填充显示
     */
    public void initData(MemberMessage memberMessage) {

        // Picasso loads the photo asynchronously, so the header image can appear after the text
        // fields are filled.
        Picasso.with(mContext).load(memberMessage.getPhoto()).into(ivMemHeader);
        tvMemName.setText(memberMessage.getCardName());
        tvMemLevel.setText(memberMessage.getLevelName());
        tvMemNo.setText("No." + memberMessage.getCardID());
        tvMemJifen.setText(memberMessage.getPoint());
        tvMemYue.setText("¥" + memberMessage.getMoney());
        tvMemPhone.setText(memberMessage.getMobile());
        tvMemeDianpu.setText(memberMessage.getShopName());
        // The year, month and day are joined with dashes as they come, without any padding added
        // here.
        tvMemBirthday.setText(memberMessage.getBirthdayYear() + "-" + memberMessage.getBirthdayMonth() + "-" + memberMessage.getBirthdayDay());
        tvCardOpenTime.setText(memberMessage.getCreateTime());
        tvMemCardOvertime.setText(memberMessage.getPassDate());
        // Appending "" makes a string; TextView.setText(int) would treat a number as a resource
        // id.
        tvJici.setText(memberMessage.getOverCount()+"");
        if (TextUtils.isEmpty(memberMessage.getRefererName())) {
            tvMemTuijian.setText("无");
        } else {
            tvMemTuijian.setText(memberMessage.getRefererName());
        }
        // The card state is used as an index into this array, so it must be between 0 and the
        // array length minus one, or an ArrayIndexOutOfBoundsException is thrown.
        String[] arr = UIUtils.getStringArray(R.array.mem_card_show_status);
        tvMemStatus.setText(arr[memberMessage.getState()]);
    }

    //初始化改变信息
    public void initChange(MemberMessage memberMessage) {
        // Uses the same state-to-text lookup as initData, with the same range requirement on
        // getState.
        String[] arr = UIUtils.getStringArray(R.array.mem_card_show_status);
        tvMemStatus.setText(arr[memberMessage.getState()]);
        tvMemLevel.setText(memberMessage.getLevelName());
        tvMemNo.setText("No." + memberMessage.getCardID());
    }

    //清空会员信息
    public void CleanMemberMessage() {
        // Shows the bundled no-photo image in place of any previously loaded member photo.
        ivMemHeader.setImageResource(R.mipmap.no_photo);
        tvMemName.setText("姓名");
        tvMemLevel.setText("会员等级: ");
        tvMemNo.setText("卡号: ");
        tvMemJifen.setText("");
        tvMemYue.setText("");
        tvMemPhone.setText("");
        tvMemeDianpu.setText("");
        tvMemBirthday.setText("");
        tvCardOpenTime.setText("");
        tvMemCardOvertime.setText("");
        tvMemTuijian.setText("");
        tvMemStatus.setText("");
        tvJici.setText("");
        // tvMemFufei is never bound to a view
        if (tvMemFufei != null) {
            tvMemFufei.setText("");
        }
    }
}
