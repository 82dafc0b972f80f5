/*
 * Lets the user write a customer-care SMS, pick recipients and a future send time, and submit it
 * to the server. iniview fills the editor from intent extras and wires the click handlers and a
 * text watcher. It then posts a shop-list request to show how many messages the current shop has
 * left. Recipients come back from SelectVipActivity through onActivityResult, which refills the
 * shared phone and card-ID lists that the send button later joins. When a couponid extra is
 * present, the send posts a coupon request with card IDs instead of a plain SMS with mobiles and
 * content.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selsalor.app.R;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.ShopListBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.ShopListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SmsSendActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Remaining-message count for the logged-in shop as returned by the shop list, kept as a
     * string and parsed as a double only for display.
     */
    String smsnum;

    @BindView(R.id.title_righttext)
    TextView titleright;
    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.smsmuban)
    EditText smsmuban;
    @BindView(R.id.zishu_text)
    TextView zishu_text;
    @BindView(R.id.xuanzeray)
    RelativeLayout xuanzeray;
    @BindView(R.id.viplist)
    TextView viplist;
    @BindView(R.id.timeset)
    RelativeLayout timeset;
    @BindView(R.id.bc_btn)
    LinearLayout bc_btn;
    @BindView(R.id.timesetview)
    TextView timesetview;
    ArrayList<String> selectphone = new ArrayList<>();
    /**
     * Raw mobiles returned by SelectVipActivity; handed back to it each time the selector is
     * reopened and used for the count in the recipient label.
     */
    ArrayList<String> phonelist = new ArrayList<>();
    /**
     * Trimmed entries of phonelist that were exactly 11 characters long; the send button requires
     * it to be non-empty and joins it into SendMobiles.
     */
    ArrayList<String> vipphone = new ArrayList<>();
    /**
     * Card IDs returned by the selector, kept unfiltered and joined into CardIDs for coupon sends.
     */
    ArrayList<String> cardidlist = new ArrayList<>();
    String cardid = null;
    /**
     * Last date chosen in the picker, stored even when it is then rejected as a past time.
     */
    Date picker;

    /**
     * Number of characters that smsCount treats as one message.
     */
    private final int oneSmsLen = 67;
    /**
     * Shop signature plus a fixed suffix, built in iniview; its length is added to every count.
     */
    private String smsSign = "";
    private String inputContent = "";
    /**
     * Message count from the latest smsCount call, shown in zishu_text.
     */
    private int smsNum = 1;
    private int smsLeft = 0;
    /**
     * Cached in iniview; the shop-list callback compares its shop ID with each returned shop.
     */
    OperatorMessage loginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smssend);
        // Binding has to run before iniview, which touches every bound view.
        ButterKnife.bind(this);
        iniview();
    }
    /**
     * Adds the signature length minus two to the content length, divides by 67 and rounds up.
     * Example: 100 content characters and a 12-character signature give len 110, so 110 / 67 = 1
     * with 43 left over and smsNum becomes 2; a len of 134 gives exactly 2 with nothing left and
     * stays 2.
     */
    private void smsCount(String strContent){
        int len = strContent.length() + smsSign.length() - 2;
        smsNum = len / oneSmsLen;
        smsLeft = len % oneSmsLen;
        if (smsLeft > 0) {
            smsNum += 1;
        }
    }

    void iniview() {
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        // The suffix is appended once here, so every later smsCount includes its length.
        smsSign = loginInfo.getSmsSign();
        String signSuffix = "【退订回复N】";
        smsSign = smsSign + signSuffix;
        String contentsend = getIntent().getStringExtra("content");
        String couponcontentsend = getIntent().getStringExtra("couponcontent");
        String couponid = getIntent().getStringExtra("couponid");
        // Coupon text makes the editor read-only, with no cursor and no focus, so the user cannot
        // change the coupon message.
        if (couponcontentsend != null) {
            smsmuban.setCursorVisible(false);
            smsmuban.setFocusable(false);
            smsmuban.setFocusableInTouchMode(false);
        }
        inputContent = smsmuban.getText().toString();

        if (contentsend != null) {
            smsmuban.setText(contentsend);
            smsmuban.setSelection(contentsend.length());
            // The text watcher is only added further down, so the count for this preset text has
            // to be computed here by hand.
            smsCount(contentsend);
            zishu_text.setText("您当前输入内容按" + String.valueOf(smsNum) + "条计算");
        }
        // When both extras are present, the coupon text is set second and replaces the plain
        // content.
        if (couponcontentsend != null) {
            smsmuban.setText(couponcontentsend);
            smsmuban.setSelection(couponcontentsend.length());
            smsCount(couponcontentsend);
            zishu_text.setText("您当前输入内容按" + String.valueOf(smsNum) + "条计算");
        }
        tvTitle.setText("客户关怀");
        select_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity(Class) comes from BaseActivity; finishing here drops the current
                // draft.
                startActivity(SelectMubanActivity.class);
                finish();
            }
        });
        xuanzeray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onActivityResult checks; the current phone and card
                // lists are passed so the selector receives the earlier choice.
                Intent intent = new Intent(SmsSendActivity.this, SelectVipActivity.class);
                intent.putStringArrayListExtra("smsMobile", phonelist);
                intent.putStringArrayListExtra("smsCardId", cardidlist);
                startActivityForResult(intent, 100);
            }
        });
        timeset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, so nothing carries over between openings.
                TimePickerView pvTime = new TimePickerBuilder(SmsSendActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        picker = date;

                        // Both the current time and the chosen date are formatted with the same
                        // whole-second pattern before comparison, so milliseconds play no part.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String strTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timepicker = sf.format(date);
                        // An earlier time only shows an error and leaves the label as it was; an
                        // equal or later time fills timesetview, which the send button reads as
                        // SendTime.
                        if (CommonUtils.getBirthTimestamp(timepicker) < CommonUtils.getBirthTimestamp(strTime)) {
                            showMsg("不能选择过去时间,请选择正确时间");
                        } else {
                            timesetview.setText(timepicker);
                        }
                    }
                })


                        .setSubmitColor(getResources().getColor(R.color.green))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.green))//取消按钮文字颜色
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .build();
                pvTime.show();
            }
        });
        bc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: content, at least one valid mobile, then a send time. The
                // first failure shows a message and nothing is posted.
                if (TextUtils.isEmpty(smsmuban.getText().toString().trim())) {
                    showMsg("请输入发送内容");
                } else if (vipphone.size() == 0) {
                    showMsg("请选择要发送的对象");
                } else if (TextUtils.isEmpty(timesetview.getText().toString().trim())) {
                    showMsg("请选择发送时间");
                } else {
                    showProgress();
                    SmartClient mClient = new SmartClient(SmsSendActivity.this);
                    StringBuilder phoneb = new StringBuilder();
                    StringBuilder cardb = new StringBuilder();
                    // Each entry is followed by a semicolon, so ["a","b"] becomes "a;b;" with a
                    // trailing separator.
                    for (int i = 0; i < vipphone.size(); i++) {
                        phoneb.append(vipphone.get(i) + ";");
                    }
                    for (int i = 0; i < cardidlist.size(); i++) {
                        cardb.append(cardidlist.get(i) + ";");
                    }
                    LogUtils.v("筛选后手机（mobileSub）：    " + phoneb);
                    LogUtils.v("准备发送的cardid（cardSub）：" + cardb);
                    HashMap<String, String> map = new HashMap<>();
                    // CompCode is sent in plain text, while every other value goes through
                    // DESEncryption.
                    map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                    map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                    map.put("VolumeID",DESEncryption.encrypt(couponid));
                    map.put("SendTime", DESEncryption.encrypt(timesetview.getText().toString().trim()));

                    // The coupon path sends card IDs under the coupon action. Otherwise the
                    // mobiles and the trimmed content are sent under the SMS action. The remaining
                    // keys are shared by both.
                    if (couponid != null) {


                        map.put("do", DESEncryption.encrypt(HttpUrlConstant.SendVolumeNew));
                        map.put("CardIDs", DESEncryption.encrypt(cardb.toString()));


                    } else {

                        map.put("do", DESEncryption.encrypt(HttpUrlConstant.SmsSend));
                        map.put("SendMobiles", DESEncryption.encrypt(phoneb.toString()));
                        map.put("Content", DESEncryption.encrypt(smsmuban.getText().toString().trim()));


                    }


                    mClient.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
                        @Override
                        public void onSuccess(int statusCode, Result data) {
                            showMsg("发送成功");
                            dismissProgress();
                            // Finishing and starting a fresh SmsSendActivity with no extras resets
                            // the whole form; overridePendingTransition(0, 0) hides the switch.
                            finish();
                            startActivity(new Intent(SmsSendActivity.this, SmsSendActivity.class));
                            overridePendingTransition(0, 0);

                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            // Codes 256 to 259 and 261 get fixed messages, and any other code
                            // shows the server's errorMsg. The progress is dismissed in every
                            // case.
                            switch (statusCode) {
                                case 261:
                                    showMsg("优惠券记录ID为空");
                                    break;
                                case 256:
                                    showMsg("当前票劵已过期");
                                    break;
                                case 257:
                                    showMsg("当前票劵以发送完");
                                    break;
                                case 259:
                                    showMsg("优惠券不存在");
                                    break;
                                case 258: {
                                    showMsg("客户关怀异常");
                                    break;
                                }
                                default:
                                    showMsg(errorMsg);
                                    break;
                            }
                            dismissProgress();
                        }
                    }, Result.class);
                }


            }
        });


        smsmuban.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts on every edit; empty text shows a single space instead of a count.
                String sendContent =s.toString();
                smsCount(sendContent);
                if (TextUtils.isEmpty(sendContent)) {
                    zishu_text.setText(" ");
                } else {
                    zishu_text.setText("您当前输入内容按" + String.valueOf(smsNum) + "条计算");
                }
            }
        });
        // Only the first page of 20 shops is requested and scanned for the logged-in shop.
        showProgress();
        SmartClient mClient = new SmartClient(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());    //集团号
        //分页参数，填固定值
        map.put("PageIndex", DESEncryption.encrypt("1"));
        map.put("PageSize", DESEncryption.encrypt("20"));
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt("ShopList"));



        mClient.post(HttpUrlConstant.Interface(), map, new SmartCallback<ShopListResult>() {


            @Override
            public void onSuccess(int statusCode, ShopListResult data) {


                // Looks for the entry whose ID equals the logged-in shop ID and shows its SmsNum
                // rounded to a whole number, e.g. "12.6" shows 13. Double.parseDouble throws on a
                // non-numeric value.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        ShopListBean contents = data.getData().get(i);
                        if (loginInfo.getShopID().equals(contents.getID())) {
                            smsnum = contents.getSmsNum();
                            titleright.setText("(剩余" + String.valueOf(Math.round(Double.parseDouble(smsnum))) + "条)");
                        }
                    }
                } else {
                    // An empty or missing list clears the remaining-count label.
                    titleright.setText("");
                    showMsg("暂无记录");
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure only the progress is hidden; the label keeps its layout text.
                dismissProgress();
            }
        }, ShopListResult.class);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 is handled, and both list extras are read from it
        // directly.
        if (resultCode == RESULT_OK && requestCode == 100) {


            // Each list is cleared before refilling, so a new selection replaces the previous one
            // instead of appending to it.
            phonelist.clear();
            phonelist.addAll(data.getStringArrayListExtra("smsMobile"));

            cardidlist.clear();
            cardidlist.addAll(data.getStringArrayListExtra("smsCardId"));


            selectphone.clear();
            vipphone.clear();
            for (int s = 0; s < phonelist.size(); s++) {


                // Length is checked before trimming, so only entries of exactly 11 characters as
                // given reach vipphone.
                if (phonelist.get(s).length() == 11) {
                    String vipp = phonelist.get(s).trim();
                    //存入list{为了确保手机号为可用}
                    selectphone.add(vipp);
                    vipphone.add(vipp);
                }


            }


            // The label counts phonelist, which includes entries that the length check left out of
            // vipphone.
            if (phonelist.size() > 0) {
                viplist.setText("选择会员(" + phonelist.size() + ")");
            } else {
                viplist.setText("选择会员");
            }

        }


    }
}
