/*
 * Lets the user write a bulk text message, choose recipients and an optional scheduled time, and
 * submit it to the server. On create it binds the views, works out the length of the fixed opt-out
 * and signature text from the login info, and requests the message balance, whose reply turns the
 * send button on only when the balance is positive. Each resume refetches the shop's signature and
 * verification state, which sendMessage checks before sending. Member and template pickers return
 * through onActivityResult with request codes 200 and 800. A successful send calls resetData,
 * which clears the form and requests the balance again.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemberFilter;
import com.lanrobex.app.data.bean.SmsFindCompShopsBean;
import com.lanrobex.app.data.bean.SmsTemplateBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.ZXingUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsSendActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_qrwindow)
    RelativeLayout rlQrwindow;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_messagecount)
    TextView tvMessagecount;
    @BindView(R.id.tv_wordcount)
    TextView tvWordcount;
    @BindView(R.id.et_sms_content)
    EditText etSmsContent;
    @BindView(R.id.tv_good_units_show)
    TextView tvGoodUnitsShow;
    @BindView(R.id.iv_good_units_right)
    ImageView ivGoodUnitsRight;
    @BindView(R.id.select_vip)
    RelativeLayout selectVip;
    @BindView(R.id.select_sms)
    RoundRelativeLayout select_sms;
    @BindView(R.id.tv_lable_good_units)
    TextView tvLableGoodUnits;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.custom_send_time)
    TextView customSendTime;
    @BindView(R.id.send_time)
    RelativeLayout send_time;
    @BindView(R.id.bgf_send)
    BgFrameLayout bgfSend;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.sms_sign)
    TextView sms_sign;
    @BindView(R.id.tv_settlement_decimal_digits)
    TextView tvSettlementDecimalDigits;
    @BindView(R.id.sms_verify)
    TextView sms_verify;
    @BindView(R.id.genderqj)
    ImageView genderqj;
    @BindView(R.id.sms_sign_status)
    TextView sms_sign_status;

    /***
     * 被选择的会员
     */
    private List<MemCardBean> selectedMember = null;

    /***
     * 高级筛选对象
     */
    private MemberFilter memberFilter = null;

    /***
     * 二维码图片
     */
    private Bitmap qrBitmap;


    /***
     *      短信模板 短信内容 除去可编辑文本 的长度
     */
    private int messageFixedTextLen = 0;

    /***
     *      1条短信最多多少个字
     */
    private final int kPerMessageMaxLen = 67;

    /****
     *     短信签名状态  **/
    private SmsFindCompShopsBean smsFindCompShopsBean;


    /**
     * Stays -1 until a signature reply with data arrives; then it holds that reply's using state.
     */
    private int smsUsingState = -1;

    /**
     * Stays -1 until a balance reply parses as a number; then it holds the parsed balance, zero
     * included.
     */
    private double smsNum = -1;


    /***
     * 页面初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms_send);
        ButterKnife.bind(this);

        iniview();

        // The send button keeps its layout state until this reply arrives; the callback then
        // disables it and turns it back on only for a positive balance.
        getMsgNumber();//获取短信余额

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so a change made on the verification page
        // opened by getWebaddr shows when the user comes back.
        getSMS_FindCompShopsmsinfo();
    }

    private void iniview() {

        TextView title = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        title.setText("客户关怀");
        rlQrwindow.setVisibility(View.GONE);
        tvCharge.setVisibility(View.GONE);
        // The opt-out text plus the login signature is added to each message but never shown in
        // the editor. Its length still counts toward the message count: the opt-out text is 8
        // characters, so a 4-character signature gives a fixed length of 12.
        String tempStr = "【拒收请回复R】";
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            if (loginBean.getSmsSign() != null)
                tempStr += loginBean.getSmsSign();// 添加签名
            if (loginBean.getIsEnableOnlineRechargeSms() == 1)// 点击充值入口是否开放 0 暂不开放，1 开放
                tvCharge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(loginBean.getOnlineRechargeSmsUrl()))// 在线充值地址
            {
                try {
                    // Builds a 195×195 QR image from the recharge link. If building it throws or
                    // returns null, qrBitmap stays null and tapping the recharge entry shows
                    // nothing.
                    qrBitmap = ZXingUtils.createQRImage(loginBean.getOnlineRechargeSmsUrl(), 195, 195);
                    if (qrBitmap != null)
                        ivQrcode.setImageBitmap(qrBitmap);
                } catch (Exception e) {
                }
            }

        }

        messageFixedTextLen = tempStr.length();

        etSmsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text. Empty or whitespace-only input shows 0 characters and 1
                // message, matching calcSmsCount's minimum of one.
                String smsEditable = editable.toString().trim();
                if (TextUtils.isEmpty(smsEditable)) {
                    tvWordcount.setText("0");
                    tvMessagecount.setText("1");
                } else {
                    tvWordcount.setText("" + smsEditable.length());
                    tvMessagecount.setText("" + calcSmsCount(smsEditable));

                }
            }
        });


        tvCharge.setOnClickListener(view -> {
            if (qrBitmap != null)
                rlQrwindow.setVisibility(View.VISIBLE);
        });
        tvRefresh.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showLoading();
                getMsgNumber();
            }
        });
        ivClose.setOnClickListener(view -> rlQrwindow.setVisibility(View.GONE));

    }


    /**
     * Rounds the total length up to whole messages of kPerMessageMaxLen characters, with at least
     * one. With a fixed length of 12 and 60 typed characters, the total is 72, which exceeds 67,
     * so 72 / 67 = 1 plus 1 for the remainder of 5 gives 2. A total of exactly 67 gives 1.
     */
    private int calcSmsCount(String smsEditable) {
        int totalLength = smsEditable.length() + messageFixedTextLen;
        int totalMessage = 1;
        if (totalLength > kPerMessageMaxLen) {
            totalMessage = totalLength / kPerMessageMaxLen;
            if (totalLength % kPerMessageMaxLen > 0) {
                totalMessage += 1;
            }
        }
        return totalMessage;
    }

    /**
     * Clears the editor, recipients, filter and scheduled time, so the next send starts from
     * nothing. It then requests the balance again, and that reply sets the send button's state
     * again.
     */
    private void resetData() {
        tvWordcount.setText("0");
        tvMessagecount.setText("1");
        etSmsContent.setText("");
        tvGoodUnitsShow.setText("");
        tvSendTime.setText("");
        selectedMember = null;
        memberFilter = null;

        getMsgNumber();
    }


    /**
     * The request codes 200 and 800 used here must match the branches in onActivityResult.
     */
    @OnClick({R.id.select_vip, R.id.send_time, R.id.select_sms, R.id.bgf_send, R.id.sms_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_vip:
                startActivityForResult(new Intent(this, SelectMemberActivity.class), 200);
                break;
            case R.id.send_time:
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, (date, v) -> {
                    // This display format is what sendMsg later strips into a compact timestamp,
                    // so the two must change together.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String sendTime = format.format(date);
                    LogUtils.d("  选择的发送时间 ： " + sendTime);
                    tvSendTime.setText(sendTime);
                });

                pickerBuilder.setSubmitColor(getResources().getColor(R.color.themecolor))
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .setType(new boolean[]{true, true, true, true, true, false});
                pickerBuilder.build().show();//弹出控件

                break;
            case R.id.select_sms:
                // Opens the template picker only when the shared permission map holds the template
                // permission key; otherwise it shows a no-permission toast.
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.template")) {
                    startActivityForResult(new Intent(this, SmsTemplateActivity.class), 800);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.bgf_send:
                sendMessage();
                break;
            case R.id.sms_verify:
                getWebaddr();
                break;
        }
    }


    private void getWebaddr() {
        // Builds the verification page address from the login's operator, company and shop IDs.
        // ismastershop is 1 when the master shop ID equals the current shop ID, otherwise 0. Login
        // info is read without a null check here.
        String webaddr = "https://agent.example" + "/mobile/html/index.html?source=3&operator=" + NewNakeApplication.getInstance().getLoginInfo().getMasterID() +
                "&compid=" + NewNakeApplication.getInstance().getLoginInfo().getCompID() + "&shopid=" + NewNakeApplication.getInstance().getLoginInfo().getShopID()
                + "&ismastershop=" + (NewNakeApplication.getInstance().getLoginInfo().getMShopID().equals(NewNakeApplication.getInstance().getLoginInfo().getShopID()) ? "1" : "0");
        LogUtils.f("webaddr:" + webaddr);
        BusinessEntryActivity.runActivity(this, "商户签名认证", webaddr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode:  " + requestCode + "   resultCode:  " + resultCode);
        // A cancelled or failed picker result keeps the earlier selection.
        if (resultCode != RESULT_OK)
            return;

        // 选择会员
        if (requestCode == 200) {
            if (data != null) {
                // Both extras may be absent. The list and the filter are stored separately, and
                // sendMsg gives the filter priority.
                selectedMember = (List<MemCardBean>) data.getSerializableExtra("SelectedMember");
                memberFilter = (MemberFilter) data.getSerializableExtra("MemberFilter");

                if (selectedMember != null) {
                    // Shows the number of selected members; a null list clears the label.
                    tvGoodUnitsShow.setText(String.format("已选择%d人", selectedMember.size()));
                } else {
                    tvGoodUnitsShow.setText("");
                }
            }


        } else if (requestCode == 800) {

            // 选择模板
            if (data == null)
                return;

            SmsTemplateBean bean = (SmsTemplateBean) data.getSerializableExtra("smsTemplate");
            if (bean != null) {
                LogUtils.i("   " + bean.getTempName());

                // Replaces the editor text with the template. This fires the TextWatcher, so the
                // character and message counts update for the new text.
                etSmsContent.setText(bean.getTempContent());
                etSmsContent.setSelection(etSmsContent.length());        // 设置光标到末尾
            }
        }
    }


    /***
     * 获取短信余额
     */
    private void getMsgNumber() {

        HashMap map = new HashMap<>();

        // Sends an empty parameter map; the reply data is read as the balance text.
        NetClient.postJsonAsyn("GetShopMessageNumber", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();

                // The button is disabled before parsing, so an empty, zero, negative or unparsable
                // balance leaves sending off. 0xffdadada is an opaque grey.
                bgfSend.setEnabled(false);
                bgfSend.setSolidColor(0xffdadada);
                String money = response.getData();
                if (TextUtils.isEmpty(money)) {
                    tvBalance.setText("短信余额：0");
                    money = "0";
                } else {
                    tvBalance.setText("短信余额：" + money);
                }

                try {
                    // "12.5" enables sending and sets smsNum to 12.5. Text that doesn't parse
                    // throws here, leaving the button disabled and smsNum unchanged.
                    double moneyTem = Double.parseDouble(money);
                    smsNum = moneyTem;
                    if (moneyTem > 0) {
                        bgfSend.setEnabled(true);
                        bgfSend.setSolidColor(ContextCompat.getColor(SmsSendActivity.this, R.color.themecolor));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request only hides the loading view; the balance label and button keep
                // their previous state.
                hideLoading();
            }
        });

    }


    /***
     *   新签名接口
     */
    private void getSMS_FindCompShopsmsinfo() {
        // Shows the loading view on every resume until either callback hides it.
        showLoading();
        Map<String, Object> dataMap = new HashMap<>();

        dataMap.put("CompID", NewNakeApplication.getInstance().getLoginInfo().getCompID());
        dataMap.put("ShopId", NewNakeApplication.getInstance().getLoginInfo().getShopID());
        // Uses the same master-shop test as getWebaddr, sent here as the integer 1 or 0.
        dataMap.put("IsMasterShop", NewNakeApplication.getInstance().getLoginInfo().getMShopID().equals(NewNakeApplication.getInstance().getLoginInfo().getShopID()) ? 1 : 0);

        // Unlike the other requests, this one posts a Gson-serialized JSON string to a full
        // endpoint address.
        NetClient.postJsonStrAsyn("https://api.example/api/SMSSignprocess/SMSFindCompShopSMSInfo", new Gson().toJson(dataMap)
                , new NetClient.ResultCallback<BaseResult<SmsFindCompShopsBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<SmsFindCompShopsBean, String, String> t) {
                        hideLoading();
                        // A reply without data leaves any earlier bean in place, so sendMessage
                        // keeps checking against the last good result.
                        if (t.getData() != null) {
                            smsFindCompShopsBean = t.getData();
                            sms_sign.setText("短信签名：" + smsFindCompShopsBean.getSmsSignUsing());

                            String smsStatus = "";
                            // Maps verification states 0–3 to status text. The pending (0) and
                            // rejected (2) texts include the new signature name when it is not
                            // empty, and any other value shows an unknown status.
                            switch (smsFindCompShopsBean.getAuthenticationState()) {
                                case 0://审核中
                                    smsStatus = "新签名" + (!TextUtils.isEmpty(smsFindCompShopsBean.getSmsSign()) ? smsFindCompShopsBean.getSmsSign() : "") + "审核中";
                                    break;
                                case 1://认证通过
                                    smsStatus = "已认证";
                                    break;
                                case 2://认证不通过
                                    smsStatus = "新签名" + (!TextUtils.isEmpty(smsFindCompShopsBean.getSmsSign()) ? smsFindCompShopsBean.getSmsSign() : "") + "已驳回";
                                    break;
                                case 3://未认证
                                    smsStatus = "未认证";
                                    break;
                                default://未知状态
                                    smsStatus = "未知状态";
                            }
                            sms_sign_status.setText("认证状态：" + smsStatus);
                            smsUsingState = smsFindCompShopsBean.getUsingState();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                    }
                });

    }


    /****
     *  发送短信
     */
    private void sendMessage() {


        String smsContent = etSmsContent.getText().toString().trim();


        // Uses the editor's hint as the prompt when the trimmed content is empty.
        if (TextUtils.isEmpty(smsContent)) {
            ToastUtil.show(etSmsContent.getHint().toString());
            return;
        }

        // 会员数据
        if (selectedMember == null || selectedMember.size() == 0) {
            ToastUtil.show("请选择会员");
            return;
        }


        // Null until a signature request has returned data, for example while the first request
        // after resume is still running.
        if (smsFindCompShopsBean == null) {
            ToastUtil.show("获取短信签名状态失效，请检查短信签名");
            return;
        }
        //检查签名状态
        if (smsFindCompShopsBean.getSmsSignUsing().equals("商户收银宝") || smsFindCompShopsBean.getSmsSignUsing().equals("纳客软件")) {
            LogUtils.f("使用的签名是 商户收银宝 或者是 纳客软件");
            new MaterialDialog.Builder(this)
                    .title("签名未认证，无法发送营销类短信！")
                    .positiveText("去认证")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> getWebaddr())
                    .show();
            return;
        }

        // Only state 3 asks for confirmation first. Pending, rejected, verified and unknown states
        // send directly.
        if (smsFindCompShopsBean.getAuthenticationState() == 3) {
            LogUtils.f("短信签名未认证");

            new MaterialDialog.Builder(this)
                    .title("短信签名未认证，短信群发可能无法送达手机上，是否继续发送？")
                    .positiveText("确认发送")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        sendMsg(smsContent);
                    }).show();
        } else {
            sendMsg(smsContent);
        }
    }

    private void sendMsg(String smsContent) {
        showLoading();
        HashMap<Object, Object> queryMap = new HashMap<>();

        // An empty time becomes "0". Otherwise the "yyyy-MM-dd HH:mm" text loses its dashes, space
        // and colon, leaving 12 digits, and "00" is appended to give a 14-digit yyyyMMddHHmmss
        // value.
        String sendTime = tvSendTime.getText().toString();
        if (TextUtils.isEmpty(sendTime)) {
            sendTime = "0";
        } else {
            sendTime = sendTime.replace("-", "");
            sendTime = sendTime.replace(" ", "");
            sendTime = sendTime.replace(":", "");
            sendTime += "00";
        }

        String mobile = "";
        // Joins the members' mobiles with commas, putting a comma before every entry after the
        // first, so there is no leading or trailing comma.
        boolean frist = false;
        for (MemCardBean member : selectedMember) {
            if (frist == false)
                frist = true;
            else
                mobile += ",";

            mobile += member.getMobile();
        }
        // An empty joined string is sent as a single comma rather than as empty text.
        if (mobile.equals(""))
            mobile = ",";


        int isFilter;
        // With a filter, IsFilter is 1 and Mobiles is cleared, so the filter replaces the selected
        // list. Each missing filter field is sent as "" or "0".
        if (memberFilter != null) {
            queryMap.put("LevelID", memberFilter.level == null ? "" : memberFilter.level);
            queryMap.put("ShopID", memberFilter.shop == null ? "" : memberFilter.shop);
            queryMap.put("State", memberFilter.state == null ? "0" : memberFilter.state);
            queryMap.put("BirthdayMonth", memberFilter.birthdayMonth == null ? "" : memberFilter.birthdayMonth);

            queryMap.put("CreateTime_BTime", memberFilter.createBeginTime == null ? "0" : memberFilter.createBeginTime);
            queryMap.put("CreateTime_ETime", memberFilter.createEndTime == null ? "0" : memberFilter.createEndTime);
            queryMap.put("PassDate_BTime", memberFilter.passBeginTime == null ? "0" : memberFilter.passBeginTime);
            queryMap.put("PassDate_ETime", memberFilter.passEndTime == null ? "0" : memberFilter.passEndTime);

            isFilter = 1;
            mobile = "";
        } else {
            // Without a filter, the same keys are sent with neutral values, so the request always
            // carries the full key set, and IsFilter is 0.
            queryMap.put("LevelID", "");
            queryMap.put("ShopID", "");
            queryMap.put("State", "0");

            queryMap.put("BirthdayMonth", "");
            queryMap.put("CreateTime_BTime", "0");
            queryMap.put("CreateTime_ETime", "0");
            queryMap.put("PassDate_BTime", "0");
            queryMap.put("PassDate_ETime", "0");

            isFilter = 0;
        }

        queryMap.put("SendTime", sendTime);
        queryMap.put("SendContent", smsContent);
        queryMap.put("Mobiles", mobile);
        queryMap.put("IsFilter", isFilter + "");

        // Success resets the form and requests the balance again. Failure shows the server's
        // message and keeps the inputs so the user can retry.
        NetClient.postJsonAsyn("SmsSend", queryMap, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                hideLoading();

                LogUtils.d("  成功了 ");
                ToastUtil.show("发送成功");
                resetData();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();

                ToastUtil.show(msg);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first closes the recharge QR overlay when it is open, and only leaves the screen
        // when it is hidden.
        if (rlQrwindow.getVisibility() == View.VISIBLE) {
            rlQrwindow.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the QR bitmap and drops the reference before the activity is destroyed.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();

    }
}
