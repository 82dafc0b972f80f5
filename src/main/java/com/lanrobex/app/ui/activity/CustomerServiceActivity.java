/*
 * Shows the contact card of the logged-in account's customer-service adviser: avatar, name,
 * description, and either a QR code with a chat number or a hotline with a QQ number. All of these
 * are read once in onCreate from the login info held by NewNakeApplication. The copy button puts
 * the chat number on the clipboard and then opens the messaging app if its package is installed;
 * otherwise it shows a toast. When getIsOpenCustomerRemind() is 1, Back is ignored, and the done
 * button sends a broadcast before finishing.
 */
package com.lanrobex.app.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_whechrtcode)
    ImageView ivWhechrtcode;
    @BindView(R.id.tv_wechartnumber)
    TextView tvWechartnumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.bgf_copy)
    BgFrameLayout bgf_copy;
    @BindView(R.id.tv_done)
    TextView tvDone;

    /**
     * Snapshot of the login info taken in onCreate; onBackPressed and onViewClicked read the same
     * object.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_nake);
        options.fallback(R.mipmap.icon_nake);
        options.error(R.mipmap.icon_nake);
        options.centerCrop();
        // The corner radius is half the layout width of ivHead, so a square view becomes a circle:
        // a width of 120 px gives a radius of 60 px.
        ViewGroup.LayoutParams params = ivHead.getLayoutParams();
        options.transforms(new RoundedCorners(params.width/2));
        // With no head image, a bundled icon is chosen by agent tag: "nake" gets icon_nake and any
        // other tag gets iv_shsybcustomer. The same icon also serves as placeholder, fallback and
        // error image for loaded URLs.
        if (TextUtils.isEmpty(loginBean.getHeadImage())) {
            if (loginBean != null && loginBean.getAgentTag().equals("nake")) {
                Glide.with(this).load(R.mipmap.icon_nake).apply(options).into(ivHead);
            } else {
                Glide.with(this).load(R.mipmap.iv_shsybcustomer).apply(options).into(ivHead);
            }
        } else {
            Glide.with(this).load(loginBean.getHeadImage()).apply(options).into(ivHead);
        }
        // A non-empty nickname is cut to its first three characters and put after the adviser
        // label, so "Alexander" shows as "咨询顾问 Ale". An empty nickname shows the label alone.
        String cusName = loginBean.getCustomerNickName();
        if (TextUtils.isEmpty(cusName)) {
            cusName = "咨询顾问";
        } else {
            if (cusName != null && cusName.length() > 3) {
                cusName = cusName.substring(0, 3);
            }
            cusName = "咨询顾问 " + cusName;
        }
        tvName.setText(cusName);

        // The QR code and chat-number block appears only when both values are non-empty. Otherwise
        // the hotline and QQ rows appear instead, each only when its own value is non-empty.
        if (!TextUtils.isEmpty(loginBean.getWechatQRCode()) && !TextUtils.isEmpty(loginBean.getWechatNumber())) {
            if (!TextUtils.isEmpty(loginBean.getWechatQRCode())) {
                RequestOptions options1 = new RequestOptions();
                options1.placeholder(R.mipmap.picture_load_faild);
                options1.error(R.mipmap.picture_load_faild);
                ivWhechrtcode.setVisibility(View.VISIBLE);
                Glide.with(this).load(loginBean.getWechatQRCode()).apply(options1).into(ivWhechrtcode);
            }
            if (!TextUtils.isEmpty(loginBean.getWechatNumber())) {
                tvWechartnumber.setVisibility(View.VISIBLE);
                // The copy frame is shown together with the chat number, so the copy action is
                // only offered when a number exists.
                bgf_copy.setVisibility(View.VISIBLE);
                tvWechartnumber.setText("我的微信号："+loginBean.getWechatNumber());
            }
        } else {
            if (!TextUtils.isEmpty(loginBean.getHotLine())) {
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(loginBean.getHotLine());
            }
            if (!TextUtils.isEmpty(loginBean.getCustomerQQ())) {
                tvQQ.setVisibility(View.VISIBLE);
                tvQQ.setText(loginBean.getCustomerQQ());
            }
        }

        if (loginBean != null){
            tvDesc.setText(loginBean.getRemindMsg());
            // A remind flag of 1 turns the button into a logout action. Otherwise, type 1 gets a
            // "just browsing" label and every other type gets a plain close label.
            if (loginBean.getIsOpenCustomerRemind() == 1){
                tvDone.setText("退出登录");
            } else {
                if (loginBean.getType() == 1) {
                    tvDone.setText("暂时不用，我先随便看看");
                } else {
                    tvDone.setText("关闭");
                }
            }
        }
    }


    /**
     * Back is ignored while the remind flag is 1 or the login info is null, so in that state the
     * done button is the only way off this screen.
     */
    @Override
    public void onBackPressed() {
        if (loginBean==null||loginBean.getIsOpenCustomerRemind()==1){
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_done,R.id.tv_copy})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.tv_copy:
                // Copies getWechatNumber() to the clipboard under a fixed label, then tries to
                // open the messaging app whose package is checked below.
                if (loginBean!=null){// 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建一个剪贴数据集，包含一个普通文本数据条目
                    ClipData clipData = ClipData.newPlainText("Label",  loginBean.getWechatNumber());
                    // 把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clipData);
                    com.selsalor.modulebase.utils.LogUtils.d("客服微信号已经复制完成！！！");
                    try {
                        boolean mm = false;
                        // Scans the installed packages for that package name, ignoring case; a
                        // null list counts as not installed.
                        List<PackageInfo> packageInfos = getApplication().getPackageManager().getInstalledPackages(0);
                        if (packageInfos != null) {
                            for (int i = 0; i < packageInfos.size(); i++) {
                                String pn = packageInfos.get(i).packageName;
                                if(pn.equalsIgnoreCase("com.tencent.mm")){
                                    mm = true;
                                    break;
                                }
                            }
                        }
                        if (mm){
                            // Launches the app's launcher activity directly through an explicit
                            // component, in a new task.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                            com.selsalor.modulebase.utils.LogUtils.d("跳转到微信成功，正在跳转，清稍后！！！");
                        } else {
                            com.selsalor.modulebase.utils.LogUtils.d("跳转到微信失败！！！");
                            Toast.makeText(this,"检查到您没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        com.selsalor.modulebase.utils.LogUtils.d("跳转到微信失败！！！");
                        Toast.makeText(this,"检查到您没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_done:
                // With the remind flag at 1, an intent on the "com.homeactivity.receiveaction"
                // action with sendType 1 is broadcast before the screen closes. Otherwise the
                // screen just finishes.
                if (loginBean.getIsOpenCustomerRemind() == 1) {
                    sendBroadcast(new Intent("com.homeactivity.receiveaction").putExtra("sendType", 1));
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

}
