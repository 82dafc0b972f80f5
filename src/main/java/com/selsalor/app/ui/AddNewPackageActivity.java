/*
 * Screen for creating a combo package, or for editing one passed in the intent extra "data".
 * initView fills the form from that ComboBean and builds two lists that change together: data
 * holds the full GoodBean entries and datas holds the id/quantity pairs sent to the server.
 * pack_change opens PackageListActivity with the current goods, and onActivityResult replaces both
 * lists with what comes back. btn_add_package runs CheckData, which validates the form into string
 * fields and then calls AddCombo to post them encrypted.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalor.app.R;
import com.selsalor.app.bean.ComboBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodTotal;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewPackageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_zhe)
    Switch swZhe;
    @BindView(R.id.sw_point)
    Switch swPoint;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    TextView etNumber;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_min_discount)
    EditText etMinDiscount;
    @BindView(R.id.et_point_type)
    EditText etPointType;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Form values copied from the inputs by CheckData and read by AddCombo; they are current only
     * after a CheckData pass that reaches AddCombo.
     */
    String goodCode;
    String goodName;
    String wholesalePrice;
    String point_method;
    String mindiscount;
    String remark;
    String good_num;
    /**
     * datas is rebuilt whenever data is, holding one GoodTotal per GoodBean, with the quantity
     * cast to int and then turned into a string.
     */
    ArrayList<GoodTotal> datas;
    ArrayList<GoodBean> data;
    /**
     * True only when a ComboBean arrived in the intent; AddCombo then adds that combo's ComboID to
     * the request.
     */
    boolean isChange;
    ComboBean comboBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_package);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The listeners are set before the switches are checked from the bean, so setChecked(true)
     * runs onCheckedChanged and enables the matching input. A switch that stays unchecked never
     * fires, so its input keeps the state it has from the layout.
     */
    void initView() {
        tvTitle.setText("新增套餐");
        swPoint.setOnCheckedChangeListener(this);
        swZhe.setOnCheckedChangeListener(this);
        datas = new ArrayList<>();
        data = new ArrayList<>();
        comboBean = getIntent().getParcelableExtra("data");
        if (comboBean != null) {
            tvTitle.setText("修改套餐");
            isChange = true;
            etCode.setText(comboBean.getComboCode());
            etMinDiscount.setText(comboBean.getMinDiscount()+"");
            etPointType.setText(comboBean.getPointType()+"");
            etName.setText(comboBean.getComboName());
            etPrice.setText(comboBean.getPrice()+"");
            etRemark.setText(comboBean.getRemark());
            if (comboBean.getIsDiscount() == 1) {
                swZhe.setChecked(true);
            }
            if (comboBean.getIsPoint() == 1) {
                swPoint.setChecked(true);
            }
            // ComboDetail is a JSON array of goods. Each entry's stored quantity is copied into
            // its selection count, so getSelectNumber matches getQty for loaded goods. The label
            // shows the number of distinct goods, not the total quantity.
            data.addAll(getListPersonByGson(comboBean.getComboDetail()));
            for (GoodBean goodBean : data) {
                goodBean.setSelectNumber(goodBean.getQty());
                datas.add(new GoodTotal(goodBean.getId(), (int) goodBean.getQty() + ""));
            }
            etNumber.setText(datas.size() + "");
        }
    }

    /**
     * Gson needs the TypeToken to keep the generic List<GoodBean> element type at runtime; it
     * yields null for a null or empty string.
     */
    public ArrayList<GoodBean> getListPersonByGson(String getpersonsJson) {

        Gson gson = new Gson();
        ArrayList<GoodBean> data2 = gson.fromJson(getpersonsJson, new TypeToken<List<GoodBean>>() {
        }.getType());
        return data2;
    }

    /**
     * Checks run in order and stop at the first failure with a toast. AddCombo therefore runs only
     * when a code, at least one good, a name of at most 20 characters and a price are all present.
     */
    private void CheckData() {
        goodCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(goodCode)) {
            ToastUtil.show(this, "请输入产品编号");
            return;
        }
        good_num = etNumber.getText().toString().trim();
        // An empty selection fails even when the label shows text.
        if (TextUtils.isEmpty(good_num) || datas.isEmpty()) {
            ToastUtil.show(this, "请输选择套餐包含商品");
            return;
        }
        goodName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(goodName)) {
            ToastUtil.show(this, " 请输入产品名称");
            return;
        }
        if (goodName.length() > 20) {
            ToastUtil.show(this, "产品名称不得超过20位");
            return;
        }
        wholesalePrice = etPrice.getText().toString().trim();
        // A ¥ sign is stripped before the emptiness check, so input "¥" alone counts as empty;
        // "¥12.5" is sent as "12.5".
        wholesalePrice = wholesalePrice.replace("¥", "");
        if (TextUtils.isEmpty(wholesalePrice)) {
            ToastUtil.show(this, " 请输入零售价");
            return;
        }
        point_method = etPointType.getText().toString().trim();
        // With the switch on and no value, the point type defaults to "0". With the switch off,
        // AddCombo sends IsPoint "0" and no PointType. The minimum discount below follows the same
        // rule.
        if (swPoint.isChecked() && TextUtils.isEmpty(point_method)) {
            point_method = "0";
        }
        remark = etRemark.getText().toString().trim();
        mindiscount = etMinDiscount.getText().toString().trim();
        if (swZhe.isChecked() && TextUtils.isEmpty(mindiscount)) {
            mindiscount = "0";
        }
        AddCombo();
    }

    /**
     * Both buttons share this handler and are told apart by id; 201 is the request code that
     * onActivityResult checks for.
     */
    @OnClick({R.id.pack_change, R.id.btn_add_package})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.pack_change:
                startActivityForResult(new Intent(this, PackageListActivity.class).putExtra("data", data), 201);
                break;
            case R.id.btn_add_package:
                CheckData();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Turning a switch off clears and disables its input, and AddCombo then omits that value.
        // Turning it on only re-enables the input without restoring the old text.
        switch (compoundButton.getId()) {
            case R.id.sw_zhe:
                if (b) {
                    etMinDiscount.setEnabled(true);
                } else {
                    etMinDiscount.setText("");
                    etMinDiscount.setEnabled(false);
                }
                break;
            case R.id.sw_point:
                if (b) {
                    etPointType.setEnabled(true);
                } else {
                    etPointType.setText("");
                    etPointType.setEnabled(false);
                }
                break;

        }
    }

    /**
     * Every value except CompCode is DES-encrypted, including the operation name under the key
     * "do". The showProgress here is paired with dismissProgress in both callbacks.
     */
    private void AddCombo() {
        showProgress();
        Map<String, String> parameters = new HashMap<>();

        parameters.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        parameters.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        parameters.put("ComboCode", DESEncryption.encrypt(goodCode));
        parameters.put("ComboName", DESEncryption.encrypt(goodName));
        parameters.put("Price", DESEncryption.encrypt(wholesalePrice));
        if (swPoint.isChecked()) {
            parameters.put("IsPoint", DESEncryption.encrypt("1"));
            parameters.put("PointType", DESEncryption.encrypt(point_method));
        } else {
            parameters.put("IsPoint", DESEncryption.encrypt("0"));
        }
        if (isChange) {
            parameters.put("ComboID", DESEncryption.encrypt(comboBean.getId()));
        }

        if (swZhe.isChecked()) {
            parameters.put("IsDiscount", DESEncryption.encrypt("1"));
            parameters.put("MinDiscount", DESEncryption.encrypt(mindiscount));

        } else {
            parameters.put("IsDiscount", DESEncryption.encrypt("0"));
        }

        // Sends the JSON of datas (id and quantity pairs), not of the full GoodBean list.
        parameters.put("ComboDetail", DESEncryption.encrypt(new Gson().toJson(datas)));
        parameters.put("Remark", DESEncryption.encrypt(remark));
        parameters.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveGoodsCombo));
        new SmartClient(this).post(HttpUrlConstant.Interface(),
                parameters,
                new SmartCallback<Result>() {

                    @Override
                    public void onSuccess(int tag, Result response) {
                        // RESULT_OK tells the calling screen that the save succeeded before this
                        // activity closes.
                        setResult(RESULT_OK);
                        showMsg("操作成功");
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onFailure(int tag, String e) {
                        dismissProgress();
                        showMsg(e);
                    }
                },
                Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from PackageListActivity replaces the selection; a cancel keeps
        // the current goods. The returned list becomes data, and datas is rebuilt from each bean's
        // selection count.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            ArrayList<GoodBean> list = data.getParcelableArrayListExtra("list");
            this.data.clear();
            this.data.addAll(list);
            datas.clear();
            for (GoodBean bean : list) {
                datas.add(new GoodTotal(bean.getId(), (int) bean.getSelectNumber() + ""));
            }
            etNumber.setText(datas.size() + "");
        }
    }
}
