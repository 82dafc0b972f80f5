/*
 * Runs a shop-account sign-up screen. The user enters a shop name and a phone number, picks a
 * software version from a drop-down list loaded from the server, and ticks agreement to the terms.
 * Pressing register validates the input and requests a verification code (RegCompSendCode). On
 * success, a dialog with four code boxes opens, and its OK button submits everything through
 * doRegist (RegNakeCompInfo), which opens RegistSuccessActivity. The steps share state through
 * fields: the loaded version list, the chosen version, the agreement flag and a popup built on
 * first use.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.NakeSoftVersionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.ui.ScreenInformation.ScreenInformation;
import com.lanrobex.app.ui.adapter.AccountRegistrationRVAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.EdShopName) EditText EdShopName;
    @BindView(R.id.EdPhoneNumber) EditText EdPhoneNumber;
    @BindView(R.id.IvDropDown) ImageView IvDropDown;
    @BindView(R.id.IvPullUp) ImageView IvPullUp;
    @BindView(R.id.BtnRegister) TextView BtnRegister;
    @BindView(R.id.TvReturnSignIn) TextView TvReturnSignIn;
    @BindView(R.id.TvTermsOfService) TextView TvTermsOfService;
    @BindView(R.id.TvIndustry) TextView TvIndustry;
    @BindView(R.id.TvVersion) TextView TvVersion;//软件版本号
    @BindView(R.id.IvAgree) ImageView IvAgree;
    /**
     * Shown only while the version popup is open; the register handler checks its visibility to
     * close the list before validating.
     */
    @BindView(R.id.v_select_softversion) View vSelectSoftversion;

    /**
     * Built on the first opening of the version list and reused on every later opening.
     */
    private PopupWindow popWnd;
    /**
     * True once the user has ticked the terms box. It is toggled by IvAgree and tv_agree, and
     * checked both in the register handler and again inside getRegistCode.
     */
    private boolean bRegister = false;

    /**
     * Set only by a tap in the popup list; while it is null, registration is refused with the
     * TvIndustry hint as the message.
     */
    private NakeSoftVersionBean selectedNakeSoftVersionBean = null;

    /**
     * Null until the popup is first built; getNakeSoftVersion checks it so that data arriving
     * after the popup exists is redrawn.
     */
    private AccountRegistrationRVAdapter accountRegistrationRVAdapter = null;


    /**
     * This same list instance is handed to the adapter, so clear and addAll on it change what the
     * popup shows; the field is never reassigned.
     */
    private ArrayList<NakeSoftVersionBean> nakeSoftVersionList = new ArrayList<>();

    private boolean bEd1 = false, bEd2 = false, bEd3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the fields'
        // views in the inflated content.
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        TvVersion.setText("V8.8.32");
        hideStatusBar();
        iniview();
        // Starts loading the version list at creation; until it arrives, the drop-down controls do
        // nothing.
        getNakeSoftVersion();
    }


    @Override
    protected void onDestroy() {
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NetClient.getInstance().setReLoginFlag();
        super.onResume();
    }

    /**
     * 选择软件版本
     */
    private void changeSelectSoftVersionState() {
        // With an empty list, clicks on the drop-down are ignored, so an empty popup never opens.
        if (nakeSoftVersionList.size() > 0) {
            hintKeyBoard();
            // A visible IvDropDown means the list is closed. The two arrow icons and
            // vSelectSoftversion together record the open or closed state and are always switched
            // as a group.
            if (IvDropDown.getVisibility() == View.VISIBLE) {
                if (popWnd == null) {
                    // The popup width is a fraction of ScreenInformation.width; for example, 1080
                    // * 0.916667 ≈ 990.0, cast to 990 pixels.
                    getPopupWindow((int) (ScreenInformation.width * 0.916667));
                }
                // The list drops down anchored under the TvIndustry field.
                popWnd.showAsDropDown(TvIndustry);
                vSelectSoftversion.setVisibility(View.VISIBLE);
                IvDropDown.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.VISIBLE);
            } else {
                if (popWnd != null) {
                    popWnd.dismiss();
                }
                vSelectSoftversion.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.GONE);
                IvDropDown.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({2131296280, 2131296440, 2131296317, 2131298826, 2131296446, 2131296321, 2131296331, 2131299848})
    public void onViewClicked(View view) {
        // isFasterClick is keyed by view id; a quick repeat on the same view is logged and dropped
        // before any handling.
        if (CommonUtils.isFasterClick(view.getId())) {
            LogUtils.e("点击太快了");
            return;
        }
        switch (view.getId()) {
            case R.id.BtnRegister://注册

                // Closes an open version list before validating, so the popup does not remain over
                // the screen while toasts show.
                if (vSelectSoftversion.getVisibility() == View.VISIBLE) {
                    changeSelectSoftVersionState();
                }
                // Without a network connection, only a message is shown and no field is checked.
                if (isNetworkConnected.isNetworkConnectted(this)) {
                    String strCompName = EdShopName.getText().toString().trim();
                    String strMobile = EdPhoneNumber.getText().toString().trim();
                    TvIndustry.getText().toString().trim();
                    // For an empty field, it focuses that field and shows the field's own hint as
                    // the prompt; name is checked before phone.
                    if (TextUtils.isEmpty(strCompName)) {
                        EdShopName.requestFocus();
                        ToastUtil.show(EdShopName.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(strMobile)) {
                        EdPhoneNumber.requestFocus();
                        ToastUtil.show(EdPhoneNumber.getHint().toString());
                        return;
                    }
                    // Only the length is checked here: a 10-character entry is rejected and any
                    // 11-character entry passes this test.
                    if (strMobile.length() != 11) {
                        ToastUtil.show("请输入正确的手机号码");
                        return;
                    }
                    // The version is checked before agreement. Only when both pass is a code
                    // requested, with an empty password and the version id converted to a string.
                    if (selectedNakeSoftVersionBean == null) {
                        ToastUtil.show(TvIndustry.getHint().toString());
                    } else if (!bRegister) {
                        ToastUtil.show("请先同意服务条款");
                    } else {
                        getRegistCode(strCompName, strMobile, "", selectedNakeSoftVersionBean.getId() + "");
                    }

                } else {
                    MToast.message(false, "请检查网络是否连接");
                }

                break;

            case R.id.IvAgree:
            case R.id.tv_agree:
                // The flag and the checkbox icon always change together, so the icon shows the
                // current value of bRegister.
                if (bRegister) {
                    IvAgree.setImageResource(R.mipmap.selection_box);
                    bRegister = false;
                } else {
                    IvAgree.setImageResource(R.mipmap.login_choose);
                    bRegister = true;
                }
                break;
            case R.id.IvDropDown:
            case R.id.IvPullUp:
            case R.id.v_select_softversion:
            case R.id.v_showlist:

                // All four ids share one toggle, so tapping either arrow, the overlay or the list
                // view opens or closes the same popup.
                changeSelectSoftVersionState();


                break;
            case R.id.TvTermsOfService:

                // Opens the shared web-view activity, passing the page title and the address to
                // load as extras.
                Intent TvTermsOfService = new Intent(this, CommonWebViewActivity.class);
                TvTermsOfService.putExtra("TitleName", "服务条款");
                TvTermsOfService.putExtra("LoadUrl", "https://terms.example/a/service.html");
                startActivity(TvTermsOfService);

                break;
            case R.id.TvReturnSignIn://返回登录
                // Ends this screen, returning to whatever activity started it.
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 获取软件版本
     */
    private void getNakeSoftVersion(){
        String methodNme = "GetNakeSoftVersion";
        Map<String, String> params = new HashMap<>();
        // Sent with no parameters. A null result or null data leaves the list unchanged, and a
        // failure leaves it empty, which keeps the drop-down inactive.
        NetClient.postJsonAsyn(methodNme, params, new NetClient.ResultCallback<BaseResult<List<NakeSoftVersionBean>, String, String>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<List<NakeSoftVersionBean>, String, String> result) {
                if (result != null && result.getData() != null) {

                    nakeSoftVersionList.clear();
                    // Replaces the contents in place instead of reassigning the list, keeping the
                    // adapter's reference valid.
                    nakeSoftVersionList.addAll(result.getData());
                    if (accountRegistrationRVAdapter != null) {
                        accountRegistrationRVAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * 获取注册码
     */
    private void getRegistCode(final String companyName, final String userPhone, String password, final String versionID) {
        //发送验证码
        if (!bRegister) {
            // Repeats the agreement check so that this method refuses to send a request even if it
            // is reached from another path.
            ToastUtil.show("请先同意服务条款");
            return;
        }

        String methodNme = "RegCompSendCode";
        Map<String, String> params = new HashMap<>();

        // The code request carries only the name and mobile number; the version id travels on
        // through parameters to the dialog and then to doRegist.
        params.put("CompName", companyName);
        params.put("Mobile", userPhone);
        params.put("AgentTag", "nake");
        // Every showLoading here is matched by hideLoading on both the success and failure
        // callbacks.
        showLoading();
        NetClient.postJsonAsyn(methodNme, params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<Object, String, String> result) {
                hideLoading();
                // A non-null result opens the code dialog, which carries the four arguments
                // unchanged into doRegist.
                if (result != null) {
                    showCodeInputDialog(companyName, userPhone, password, versionID);
                }

            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 用户注册
     */
    private void doRegist(final String companyName, final String userPhone, String password, final String versionID, String code, final MDialog inputDialog) {
        String methodNme = "RegNakeCompInfo";
        Map<String, String> params = new HashMap<>();

        // Sends the same name and mobile number as the code request, plus the version id and the
        // four-box code joined together.
        params.put("CompName", companyName);
        params.put("Mobile", userPhone);
        params.put("VersionID", versionID);
        params.put("Code", code);
        params.put("RegSource", "3");
        params.put("AgentTag", "nake");
        showLoading();
        NetClient.postJsonAsyn(methodNme, params, new NetClient.ResultCallback<BaseResult<Object, String, Object>>() {
            @Override
            public void onSuccess(int resultCode, BaseResult<Object, String, Object> result) {
                hideLoading();
                if (result != null) {
                    // The dialog is closed only on success; on failure it stays open, so the user
                    // can correct the code and press OK again.
                    if (inputDialog.isShowing())
                        inputDialog.dismiss();
                    // The phone number is passed as the CompanyCode extra, and the login account
                    // and password are fixed literals.
                    registSuccess(companyName, userPhone, "admin", "123456");

                }

            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {
                hideLoading();

                ToastUtil.show(errorMsg);

            }
        });
    }

    /**
     * 显示验证码注册对话框
     */
    private void showCodeInputDialog(final String companyName, final String userPhone, final String password, final String versionID) {
        final MDialog dialog = new MDialog(RegistActivity.this, R.style.MyDialog);
        dialog.show();
        Window window = dialog.getWindow();
        // The dialog's content is set on its window after show, and all code boxes and buttons are
        // then looked up in that window.
        window.setContentView(R.layout.dialog_getregistcode);
        final EditText edt_codevalue1 = window.findViewById(R.id.et_codevalue1);
        final EditText edt_codevalue2 = window.findViewById(R.id.et_codevalue2);
        final EditText edt_codevalue3 = window.findViewById(R.id.et_codevalue3);
        final EditText edt_codevalue4 = window.findViewById(R.id.et_codevalue4);
        View v_close = window.findViewById(R.id.v_close);
        RoundTextView ok = window.findViewById(R.id.ok);
        edt_codevalue1.requestFocus();
        // Typing into a box moves focus to the next one; the fourth box hides the keyboard
        // instead, so the code can be entered without manual focus changes.
        edt_codevalue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_codevalue1.getText().toString().length() > 0) {
                    edt_codevalue2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_codevalue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_codevalue2.getText().toString().length() > 0) {
                    edt_codevalue3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When delete is pressed in an empty box, focus moves back one box. Returning false lets
        // the key still reach the EditText. The first box has no such listener because it has no
        // earlier box.
        edt_codevalue2.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (edt_codevalue2.length() == 0) {
                    edt_codevalue1.requestFocus();
                }
            }
            return false;
        });
        edt_codevalue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_codevalue3.getText().toString().length() > 0) {
                    edt_codevalue4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_codevalue3.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (edt_codevalue3.length() == 0) {
                    edt_codevalue2.requestFocus();
                }
            }
            return false;
        });
        edt_codevalue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_codevalue4.getText().toString().length() > 0) {
                    //软键盘隐藏
                    hintKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_codevalue4.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (edt_codevalue4.length() == 0) {
                    edt_codevalue3.requestFocus();
                }
            }
            return false;
        });
        ok.setOnClickListener(v -> {
            String str_one = edt_codevalue1.getText().toString();
            String str_two = edt_codevalue2.getText().toString();
            String str_three = edt_codevalue3.getText().toString();
            String str_four = edt_codevalue4.getText().toString();
            // If any box is empty, no request is sent. Otherwise the code is joined in box order;
            // for example, 1, 2, 3, 4 gives "1234".
            if (TextUtils.isEmpty(str_one) || TextUtils.isEmpty(str_two) || TextUtils.isEmpty(str_three) || TextUtils.isEmpty(str_four)) {
                ToastUtil.show("请输入正确的验证码");
                return;
            } else {
                String strCode = str_one + str_two + str_three + str_four;
                // The dialog is passed along so that doRegist can close it once registration
                // succeeds.
                doRegist(companyName, userPhone, password, versionID, strCode, dialog);
            }


        });
        // Closing abandons the code entry without sending any request; a new code needs another
        // press of register.
        v_close.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 注册成功
     */
    private void registSuccess(String companyName, String companyCode, String loginAccount, String loginPassword) {
        Intent registSuccessIn = new Intent(this, RegistSuccessActivity.class);
        registSuccessIn.putExtra("CompanyName", companyName);
        registSuccessIn.putExtra("CompanyCode", companyCode);
        registSuccessIn.putExtra("LoginAccount", loginAccount);
        registSuccessIn.putExtra("LoginPassword", loginPassword);
        // Registers this activity with the application object before the success screen starts.
        NewNakeApplication.getInstance().setQuitActivity(this, false, false);

        startActivity(registSuccessIn);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on here.
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);

    }

    private void iniview() {

    }

    private void getPopupWindow(int popupWith) {
        // Inflated without a parent, because the PopupWindow created below becomes its container.
        View view = LayoutInflater.from(RegistActivity.this).inflate(R.layout.login_pw_drop_down, null);
        RecyclerView rv = view.findViewById(R.id.Rv);
        // The adapter wraps the shared nakeSoftVersionList, so data loaded later appears once
        // notifyDataSetChanged runs.
        accountRegistrationRVAdapter = new AccountRegistrationRVAdapter(nakeSoftVersionList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(accountRegistrationRVAdapter);
        // Picking an item stores the bean, shows its name in TvIndustry and closes the popup. It
        // then restores the closed-state views exactly as the closing branch of
        // changeSelectSoftVersionState does.
        accountRegistrationRVAdapter.setOnItemClickListener((position, data) -> {
            selectedNakeSoftVersionBean = data;
            TvIndustry.setText(selectedNakeSoftVersionBean.getVersionName());
            popWnd.dismiss();
            vSelectSoftversion.setVisibility(View.GONE);
            IvPullUp.setVisibility(View.GONE);
            IvDropDown.setVisibility(View.VISIBLE);
        });

        // The width comes from the caller, and the height wraps the list's content.
        popWnd = new PopupWindow(view, popupWith, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
