/*
 * Shows a trial-use prompt with a consultant's avatar, shortened name and reminder text, plus an
 * optional QR code and contact number. All of this is read from the application's current login
 * info in onCreate. Views are bound right after setContentView, and they are filled only when that
 * login info is present. The done button either sends the user back to login or returns RESULT_OK
 * to the caller, depending on the remind flag, and the same flag decides whether back is allowed.
 * The copy button puts the contact number on the clipboard and tries to open the com.tencent.mm
 * app.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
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
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

/**
 * Extends Activity, so callers start it with an intent and can read the result it sets before
 * finishing.
 */
public class LoginOnTrialUseDialog extends Activity {
    @BindView(R.id.iv_head)
    CircleTextImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_whechrtcode)
    ImageView ivWhechrtcode;

    @BindView(R.id.tv_wechartnumber)
    TextView tvWechartnumber;

    @BindView(R.id.tv_done)
    TextView tvDone;

    @BindView(R.id.bgf_copy)
    BgFrameLayout bgfCopy;


    /**
     * Captured once in onCreate and read again by the click and back handlers; it stays null when
     * no login info exists.
     */
    private LoginBean loginBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_on_trial_dialog);
        // Must follow setContentView, since binding searches the layout that was just set.
        ButterKnife.bind(this);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if(loginBean != null) {
            String headImageUrl = loginBean.getHeadImage();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_square);
            options.fallback(R.mipmap.icon_default_square);
            options.error(R.mipmap.icon_default_square);
            options.centerCrop();
            ViewGroup.LayoutParams params = ivHead.getLayoutParams();
            // The corner radius is half the view's layout width: a width of 100 pixels gives a
            // radius of 50, which rounds a square avatar into a circle.
            options.transforms(new RoundedCorners(params.width / 2));
            // Both branches apply the same options; an empty URL loads the default image directly.
            if (TextUtils.isEmpty(headImageUrl)) {
                Glide.with(this).load(R.mipmap.icon_default_square).apply(options).into(ivHead);
            } else {
                Glide.with(this).load(headImageUrl).apply(options).into(ivHead);
            }

            String customerNickName = loginBean.getCustomerNickName();
            String nickName = "";
            if (TextUtils.isEmpty(customerNickName)) {
                nickName = "咨询顾问";
            } else {
                // Appends at most the first three characters of the nickname: a five-character
                // name keeps three, and a two-character name is kept whole.
                nickName = "咨询顾问 " + (customerNickName.length() > 3 ? customerNickName.substring(0, 3) : customerNickName);
            }

            tvName.setText(nickName);
            tvDesc.setText(loginBean.getRemindMsg());
            // All contact views start hidden and are shown only when their matching value is
            // non-empty, so the copy button appears only together with a number.
            ivWhechrtcode.setVisibility(View.GONE);
            tvWechartnumber.setVisibility(View.GONE);
            bgfCopy.setVisibility(View.GONE);
            String erweima = loginBean.getWechatQRCode();
            LogUtils.d("客服微信二维码：" + erweima);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.picture_load_faild);
            if (!TextUtils.isEmpty(erweima)) {
                ivWhechrtcode.setVisibility(View.VISIBLE);
                Glide.with(this).load(erweima).apply(requestOptions).into(ivWhechrtcode);
            }

            String wechatNumber = loginBean.getWechatNumber();
            if (!TextUtils.isEmpty(wechatNumber)) {
                tvWechartnumber.setVisibility(View.VISIBLE);
                bgfCopy.setVisibility(View.VISIBLE);
                // The six-character prefix written here is what the copy handler strips with
                // substring(6) to get the bare number.
                tvWechartnumber.setText("我的微信号：" + wechatNumber);
            }

            // The remind flag takes priority over the type: when the flag is 1, the log-out label
            // is used whatever the type is.
            if (loginBean.getIsOpenCustomerRemind() == 1) {
                tvDone.setText("退出登录");
            } else if(loginBean.getType() == 1){
                tvDone.setText("暂时不用，我先随便看看");
            }else {
                tvDone.setText("关闭");
            }
        }
    }

    @OnClick({R.id.tv_done, R.id.bgf_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // Flag 1 calls the application's jump to the login screen without finishing here.
                // Otherwise RESULT_OK is returned with an empty intent and this screen closes.
                if (loginBean.getIsOpenCustomerRemind() == 1) {
                    NewNakeApplication.getInstance().jumpToLoginActivity();
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.bgf_copy:
                //复制文本到剪贴板 
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("Label", tvWechartnumber.getText().toString().substring(6)));
                LogUtils.d("客服微信号已经复制完成！！！");
                try {
                    boolean isExist = false;
                    // Scans the installed packages for com.tencent.mm, ignoring case, and stops at
                    // the first match.
                    List<PackageInfo> packageInfos = getApplication().getPackageManager().getInstalledPackages(0);
                    if (packageInfos != null) {
                        for (int i = 0; i < packageInfos.size(); i++) {
                            String pn = packageInfos.get(i).packageName;
                            if (pn.equalsIgnoreCase("com.tencent.mm")) {
                                isExist = true;
                                break;
                            }
                        }
                    }

                    if (isExist) {
                        // Launches that package's launcher activity in a new task; the number is
                        // already on the clipboard by this point.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        LogUtils.d("跳转到微信成功，正在跳转，清稍后！！！");
                    } else{
                        LogUtils.d("跳转到微信失败！！！");
                        Toast.makeText(LoginOnTrialUseDialog.this,"检查到您没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception during the lookup or launch is reported with the same toast as
                    // a missing app.
                    LogUtils.d("跳转到微信失败！！！");
                    Toast.makeText(LoginOnTrialUseDialog.this,"检查到您没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }


    /**
     * Back closes the screen with RESULT_OK only when login info exists and the remind flag is not
     * 1. Otherwise the press is ignored and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        if(loginBean != null){
            if(loginBean.getIsOpenCustomerRemind() != 1){
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                super.onBackPressed();
            }
        }
    }
}
