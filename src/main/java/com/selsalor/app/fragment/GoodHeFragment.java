/*
 * Looks up an order by a typed or scanned code and opens a detail screen for it. The code comes
 * from the keyboard action, the search button or the camera scanner's result. Each path stores it
 * in bilicode and calls GetNetOrder, which posts the encrypted code and opens HeBiliActivity with
 * request 100 when the reply has data. An OK result from that screen clears the box and calls
 * Refresh on the host, which must therefore be a WechatBiliActivity, and every path casts the host
 * to BaseActivity.
 */
package com.selsalor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsalor.app.R;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.BiliDetailResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.HeBiliActivity;
import com.selsalor.app.ui.NewMipCaptureActivity;
import com.selsalor.app.ui.WechatBiliActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodHeFragment extends Fragment {
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_bill)
    EditText etBill;
    @BindView(R.id.line)
    TextView line;
    /**
     * The code that GetNetOrder sends, so each caller must set it first.
     */
    String bilicode;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containe, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodhe, containe, false);
        unbinder=ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        etBill.setOnEditorActionListener((v, actionId, event) -> {
            // The code is read again from the field on every action.
            bilicode = v.getText().toString().trim();
            if (TextUtils.isEmpty(bilicode)){
                ToastUtil.showShortToast(getActivity(),  "请输入订单号或核销码");
                return true;
            }
            // Unlike the product search, only IME_ACTION_SEARCH or a hardware key counts, not
            // IME_ACTION_DONE.
            if (null != event || actionId == EditorInfo.IME_ACTION_SEARCH) {
                boolean flag = false;
                // Hardware Enter arrives as actionId 0; only ACTION_DOWN triggers the lookup, so a
                // single key press does not run it twice.
                if (null != event && event.getAction() == KeyEvent.ACTION_DOWN && actionId == 0) {
                    flag = true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                }

                if (flag) {
                    GetNetOrder();
                    ((BaseActivity) getActivity()).hideKeyboard();
                    return true;
                }
            }
            return false;
        });
    }


    /**
     * Shows progress, and each reply hides it unless the fragment has been detached. A reply with
     * no data hides the progress without opening a screen or showing a message.
     */
    private void GetNetOrder() {
        ((BaseActivity)getActivity()).showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // An empty code leaves out KeyCode.
        if (!TextUtils.isEmpty(bilicode)) {
            params.put("KeyCode", DESEncryption.encrypt(bilicode));
        }
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetOrderDetailByCode));
        SmartClient client =
                new SmartClient(getActivity());
        client.post(HttpUrlConstant.Interface(), params,
                new SmartCallback<BiliDetailResult>() {
                    @Override
                    public void onSuccess(int statusCode, BiliDetailResult response) {
                        // The fragment has been detached, so there is no UI left to update.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.getData()!=null&&response.getData().size()>0){
                            // The whole data list goes to the detail screen as the "data" extra;
                            // request 100 is handled in onActivityResult.
                            startActivityForResult(new Intent(getActivity(), HeBiliActivity.class).putExtra("data", response.getData()),100);
                        }
                        ((BaseActivity) getActivity()).dismissProgress();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).dismissProgress();
                        ToastUtil.showShortToast(getActivity(), error_msg);
                    }
                }, BiliDetailResult.class);
    }

    @OnClick({R.id.iv_scan,R.id.tv_search})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_scan:
                // The camera permission is requested first; the scanner opens with request 201
                // only when it is granted, and otherwise a toast is shown.
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(getActivity(), getActivity().getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息", "android.permission.CAMERA", new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean isSuccess) {
                        if (isSuccess) {
                            ((BaseActivity) getActivity()).hideKeyboard();
                            startActivityForResult(new Intent(getActivity(), NewMipCaptureActivity.class), 201);
                        } else {
                            ToastUtil.showShortToast(getActivity(), "未提供授权");
                        }
                    }
                });
                break;
            case R.id.tv_search:
                // The button path reads and validates the field the same way as the keyboard path.
                bilicode=etBill.getText().toString().trim();
                if (TextUtils.isEmpty(bilicode)){
                    ToastUtil.showShortToast(getActivity(),  "请输入订单号或核销码");
                }else {
                    ((BaseActivity) getActivity()).hideKeyboard();
                    GetNetOrder();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                // The scanned text is read from the "result" extra, shown in the field and looked
                // up at once.
                bilicode = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + bilicode);
                etBill.setText(bilicode);
                GetNetOrder();
            } else if (requestCode == 100) {
                // After the detail screen finishes with OK, the field is cleared and the host list
                // is refreshed.
                etBill.setText("");
                ((WechatBiliActivity) getActivity()).Refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
