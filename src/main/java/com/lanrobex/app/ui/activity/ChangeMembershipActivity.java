/*
 * Lets an operator replace a member's card number. The member id and the current card number
 * arrive as intent extras. The new number is typed or read from a card into two matching fields
 * and then posted to the MemChangeCardID endpoint. Two card sources feed the same setInputValue
 * path: NFC tags delivered to onNewIntent through foreground dispatch, and the callback of the
 * SwipeCardFactory singleton. Both sources are enabled in onResume and disabled in onPause, so
 * card reads only reach the fields while this screen is in the foreground.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换会员卡号
 */
public class ChangeMembershipActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_original_card_no)
    TextView tvOriginalCardNo;
    @BindView(R.id.et_tv_new_card_no)
    EditText etTvNewCardNo;
    @BindView(R.id.et_confirm_card_no)
    EditText etConfirmCardNo;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Both default to empty but are overwritten with the intent extras in onCreate, so either
     * becomes null when its extra is absent; memberid is later sent as the Id parameter.
     */
    private String memberid = "";
    private String oldcardno = "";
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemember);
        ButterKnife.bind(this);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();

        // Without a member id only a toast is shown: the toolbar title and the original card
        // number stay unset, yet the confirm button remains bound and usable.
        memberid = getIntent().getStringExtra("memberid");
        oldcardno = getIntent().getStringExtra("cardno");
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
        } else {
            iniview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);//应用开启就打开发现并且接管NFC广播设置
        // The listener is reinstalled on every resume because onPause clears it; a failed read
        // calls startCheck again so the reader keeps waiting for a card, and a successful read
        // goes to setInputValue.
        swipeCardFactory.setOnCallBackListener((isSuccess, code, codeState, descibe) -> {
            if (isSuccess) {
                LogUtils.v("  从实例回调到页面 的  " + code);
                setInputValue(code);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }
    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);//应用暂停就关闭发现并且接管NFC广播设置
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The M1 card type stored in the login info is passed to readData, which reports the card
        // number through the callback; a success with an empty number is ignored, so it never
        // blanks the fields.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, (isSuccess, code, descibe, uid) -> {
            if (isSuccess) {
                if (!TextUtils.isEmpty(code)) {
                    LogUtils.i(" 卡号: " + code);
                    setInputValue(code);
                }
            } else {
                ToastUtil.show( "未查询到会员");
            }
        });
    }

    /**
     * Writes the same number into both the new and the confirm field, so a card read always passes
     * the match check, and moves each cursor to the end; when neither field has focus the read is
     * silently dropped.
     */
    private void setInputValue(String inputText) {
        if (etTvNewCardNo.isFocused()) {
            etTvNewCardNo.setText(inputText);
            etTvNewCardNo.setSelection(etTvNewCardNo.length());
            etConfirmCardNo.setText(inputText);//同步填入确认卡号
            etConfirmCardNo.setSelection(etConfirmCardNo.length());
        } else if (etConfirmCardNo.isFocused()) {
            etTvNewCardNo.setText(inputText);
            etTvNewCardNo.setSelection(etTvNewCardNo.length());
            etConfirmCardNo.setText(inputText);//同步填入确认卡号
            etConfirmCardNo.setSelection(etConfirmCardNo.length());
        }
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("更换会员卡号");
        tvOriginalCardNo.setText(oldcardno);
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Both values are trimmed before comparison, so surrounding spaces do not count: " 123"
        // and "123 " both become "123" and are treated as equal.
        String newCard = etTvNewCardNo.getText().toString().trim();
        String confirmNewCard = etConfirmCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(newCard) || TextUtils.isEmpty(confirmNewCard)) {
            ToastUtil.show("请输入新卡号");
            return;
        }
        if (!newCard.equals(confirmNewCard)) {
            ToastUtil.show("两次输入卡号不一致");
            return;
        }
        memChangeCardID(confirmNewCard);
    }

    //更换会员卡号
    private void memChangeCardID(String newCard) {
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Id", memberid); //会员ID
        paramsMap.put("NewCard", newCard); //更换新的会员卡号
        // On success the screen closes without returning a result. On failure the loading state is
        // cleared and the server message is shown, and the typed numbers stay in place for another
        // try.
        NetClient.postJsonAsyn("MemChangeCardID", paramsMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show("换卡成功");
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        nfcManager_ = null;
    }
}
