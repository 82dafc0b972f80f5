/*
 * Takes a replacement card number for the member passed as the "mem" extra and submits the change
 * to the server. The number can be typed, come from the magnetic card reader callback registered
 * in initView, or come from an NFC tag. Tags arrive through foreground dispatch, which onResume
 * turns on and onPause turns off, and both readers write into etSure. On success the screen
 * returns the new number as "cardNum" with RESULT_OK and finishes, and the caller picks it up in
 * onActivityResult.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.PropertyConfig;
import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.SwipeCardFactory;

import java.util.HashMap;

public class ChangeCardActivity extends BaseActivity {

    @BindView(R.id.old_card)
    TextView tvOld;
    @BindView(R.id.mem_mi)
    EditText etMi;
    @BindView(R.id.sure_card)
    EditText etSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in onCreate before the first onResume, which assumes it is not null.
     */
    private NfcManager nfcManager_;
    MemberMessage memberMessage;
    private SwipeCardFactory swipeCardFactory;
    private NfcAdapter mNfcAdapter = null;
    private boolean isEnabled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card);
        ButterKnife.bind(this);
        initView();
        initNFC();
    }

    private void initNFC() {
        // init adapter
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Read mode 1 is used when the config lookup throws; otherwise the configured
        // NFC_READ_CARD_TYPE value goes to readData.
        int nfcType = 1;
        try {
            //获取NFC读卡方式
            PropertyConfig config = PropertyConfig.getInstance(NewNakeApplication.getInstance().getApplicationContext());
            nfcType = config.getInt("NFC_READ_CARD_TYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.f("NFC读卡模式 ： type : "+nfcType);

        nfcManager_.readData(intent, nfcType, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean flag, String memCard, int amount, String msg) {
                // A failed read is ignored without a message; a successful read with an empty card
                // number shows a toast instead.
                if (flag) {
                    LogUtils.d("  memCard: " + memCard);
                    if (!StringUtils.isEmpty(memCard)) {
                        etSure.setText(memCard);
                        // Puts the cursor after the inserted number so further typing appends to
                        // it.
                        etSure.setSelection(memCard.length());
                    }else {
                        ToastUtil.show("未获取到卡号");
                    }

                }
            }
        });
    }

    void initView() {
        // The "mem" extra is required, because its card ID is shown at once and later sent as the
        // old CardID.
        memberMessage = (MemberMessage) getIntent().getParcelableExtra("mem");
        tvOld.setText("原卡号:" + memberMessage.getCardID());
        tvTitle.setText("会员换卡");

        //--------------------磁卡--------------------
        swipeCardFactory = SwipeCardFactory.getInstance();//初始化磁卡
        // The reader starts before the listener is attached. A callback with b false restarts the
        // check, so the reader keeps listening after a failed swipe.
        swipeCardFactory.startCheck();//启动卡监听
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean b, String s, int i, String msg) {
                if (b) {
                    LogUtils.v("  从实例回调到页面 的  "+s);
                    if (!TextUtils.isEmpty(s)) {
                        etSure.setText(s);
                        etSure.setSelection(s.length());
                        hideKeyboard();
                    }
                }else {
                    swipeCardFactory.startCheck();
                }
            }
        });


    }

    @OnClick(R.id.btn_add_new_member)
    void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_add_new_member) {
            final String pwd = etMi.getText().toString().trim();
            final String cardNum = etSure.getText().toString().trim();
            // Empty input is rejected first, then the trimmed length must be 3 to 18. "12" is
            // rejected, "123" passes, and a 19-character number is rejected. The password is not
            // checked and may be empty.
            if ("".equals(cardNum)) {
                showMsg("请输入新卡卡号");
                return;
            }
            if (cardNum.length() > 18 || cardNum.length() < 3) {
                showMsg("请输入3-18位新卡号");
                return;
            }
            ChangeMemCard(cardNum,pwd);
        }
    }

    private void ChangeMemCard(final String cardNum, String pwd) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The old number comes from memberMessage and the new one from the form; both are
        // DES-encrypted like the other fields.
        map.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        map.put("NewCardID", DESEncryption.encrypt(cardNum));
        map.put("PassWord", DESEncryption.encrypt(pwd));
        //请求接口
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.ChangeMemCard));
        new SmartClient(ChangeCardActivity.this).post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result response) {
                Intent intent = new Intent();
                // Sends back the trimmed number checked in onClick; ChaKanMemInfoActivity reads it
                // under the "cardNum" key.
                intent.putExtra("cardNum", cardNum);
                setResult(RESULT_OK, intent);
                showMsg("操作成功");
                finish();
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                dismissProgress();
                showMsg(exception);
            }
        }, Result.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's listener from the card reader and stops the check that initView
        // started.
        swipeCardFactory.setOnCallBackListener(null);//释放掉磁卡
        swipeCardFactory.stopCheck();//释放掉磁卡

    }
}
