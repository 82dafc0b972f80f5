/*
 * Lets the user create a member level, or edit the MemLevelInfo passed in the "data" extra, and
 * submits it to the server. onCreate binds the views and attaches the switch listener and the text
 * watchers. When editing, it then fills the form; because the listeners are attached first, each
 * prefilled setChecked and setText also runs onCheckedChanged or calculatePercent. The save button
 * runs CheckData, which validates the form and copies field text into the String fields, and calls
 * Addlevel only if every check passes. Addlevel DES-encrypts each parameter and posts the request.
 * The counted-item selection lives in data and datas: it is filled from the existing level,
 * replaced by PackageListActivity results, and cleared when swCi is switched off.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodTotal;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the checked-change listener for six switches; swIsDefault gets no listener, so it only
 * decides the IsDefault parameter.
 */
public class AddNewLevelActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.sw_chu)
    Switch swChu;
    @BindView(R.id.et_yue)
    EditText etYue;
    @BindView(R.id.sw_point)
    Switch swPoint;
    @BindView(R.id.sw_zhe)
    Switch swZhe;
    @BindView(R.id.sw_ci)
    Switch swCi;
    @BindView(R.id.sw_time)
    Switch swTime;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.sw_static)
    Switch swStatic;
    @BindView(R.id.sw_isdefault)
    Switch swIsDefault;
    @BindView(R.id.et_static_money)
    EditText etStaticMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_point_percent)
    TextView etPointPercent;
    @BindView(R.id.et_dis_percent)
    EditText etDisPercent;
    /**
     * True only when a MemLevelInfo was passed in; Addlevel then adds that level's Id to the
     * request.
     */
    boolean isChange;
    /**
     * Labels for the time-unit popup; chooseLevel maps positions 0 to 4 of this array to
     * TimeCardType codes.
     */
    @BindArray(R.array.choose_time_danwei)
    String[] times;
    @BindView(R.id.tv_ci)
    TextView tvCi;
    @BindView(R.id.rel_type)
    RelativeLayout relType;
    @BindView(R.id.tv_start_money)
    EditText tvStartMoney;
    @BindView(R.id.tv_end_money)
    EditText tvEndMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Copied from the form by CheckData just before it calls Addlevel, which reads them; they hold
     * no form values before the first save attempt.
     */
    String name;
    String money;
    String yue;
    String point;
    String zhe;
    String time;
    String staticMoney;
    String remark;
    String sailMoney;
    String startMoney;
    String endMoney;
    SelectPopupWindow levelPopWindow;
    MemLevelInfo memLevelInfo;
    /**
     * datas holds the id and count pairs sent as StartCount JSON, while data holds the full
     * GoodBean items handed to PackageListActivity; the code rebuilds both together.
     */
    ArrayList<GoodTotal> datas;//计次数据
    ArrayList<GoodBean> data;//计次数据
    /**
     * TimeCardType code sent for time cards: chooseLevel sets it to 1, 7, 30, 365 or 0, and
     * onCreate copies it from the level being edited.
     */
    int timePosition = 0;
    /**
     * pointPercent is set by calculatePercent; pointMethod is the displayed ratio text, which
     * CheckData uses only to reject an empty ratio when points are on.
     */
    String pointPercent;
    String pointMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_level);
        ButterKnife.bind(this);
        tvTitle.setText("会员等级设置");
        datas = new ArrayList<>();
        data = new ArrayList<>();
        // Null when adding a new level; a non-null value puts the activity in edit mode below.
        memLevelInfo = getIntent().getParcelableExtra("data");
        // The listeners are attached before the prefill, so setChecked(true) there enables the
        // matching inputs through onCheckedChanged.
        swChu.setOnCheckedChangeListener(this);
        swPoint.setOnCheckedChangeListener(this);
        swCi.setOnCheckedChangeListener(this);
        swZhe.setOnCheckedChangeListener(this);
        swTime.setOnCheckedChangeListener(this);
        swStatic.setOnCheckedChangeListener(this);
        // Limits these inputs to money-style values, with 2 passed as the digit setting.
        etYue.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        etDisPercent.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        // A change to either amount recomputes the displayed point ratio, including when onCreate
        // prefills the amounts.
        tvStartMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculatePercent();
            }
        });
        tvEndMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculatePercent();
            }
        });
        if (memLevelInfo != null) {
            isChange = true;
            etName.setText(memLevelInfo.getLevelName());
            etMoney.setText(memLevelInfo.getSaleMoney() + "");
            if (memLevelInfo.getIsDefault() == 1) {
                swIsDefault.setChecked(true);
            }
            if (memLevelInfo.getIsValueCard() == 1) {
                //有余额
                swChu.setChecked(true);
                etYue.setText(memLevelInfo.getStartValue() + "");
            }
            if (memLevelInfo.getIsTimeCard() == 1) {
                //限时
                etTime.setText(memLevelInfo.getTimeCardQty()+"");
                swTime.setChecked(true);
                // Maps the stored TimeCardType back into timePosition and the unit label. Code 0
                // keeps timePosition at 0 and leaves tvTime's text unchanged, and any unlisted
                // value also leaves timePosition at its initial 0.
                switch (memLevelInfo.getTimeCardType()) {
                    case 0:
                        timePosition = 0;
                        break;
                    case 1:
                        timePosition = 1;
                        tvTime.setText("日");
                        break;
                    case 7:
                        timePosition = 7;
                        tvTime.setText("周");
                        break;
                    case 30:
                        timePosition = 30;
                        tvTime.setText("月");
                        break;
                    case 365:
                        timePosition = 365;
                        tvTime.setText("年");
                        break;
                }
            }
            if (memLevelInfo.getIsCountCard() == 1) {
                //计次
                swCi.setChecked(true);
            }
            if (memLevelInfo.getIsDiscountCard() == 1) {
                //折扣
                swZhe.setChecked(true);
                etDisPercent.setText(memLevelInfo.getDiscountPercent() + "");
            }
            if (memLevelInfo.getIsPointCard() == 1) {
                //积分
                swPoint.setChecked(true);
                // This value is replaced at once: setting the two amounts below fires their
                // watchers, which recompute etPointPercent from them.
                etPointPercent.setText(memLevelInfo.getPointPercent() + "");
                // PointInfo holds money and points separated by a pipe; for example "10|5" puts 10
                // in tvStartMoney and 5 in tvEndMoney.
                String [] strings = memLevelInfo.getPointInfo().split("\\|");
                tvStartMoney.setText(strings[0]);
                tvEndMoney.setText(strings[1]);
            }
            if (memLevelInfo.getRemark() != null) {
                etRemark.setText(memLevelInfo.getRemark());
            }
            if (memLevelInfo.getIsFixedAmount() == 1) {
                swStatic.setChecked(true);
                etStaticMoney.setText(memLevelInfo.getFixedAmount() + "");
            }
            if(memLevelInfo.getStartCount()!=null){
                // StartCount is a JSON array of GoodBean. Each item's qty becomes its
                // selectNumber, so PackageListActivity sees it as preselected, and datas gets the
                // id with qty truncated to int, so 3.0 becomes "3".
                data.addAll(getListPersonByGson(memLevelInfo.getStartCount()));
                for(GoodBean package2 : data) {
                    package2.setSelectNumber(package2.getQty());
                    datas.add(new GoodTotal(package2.getId(), ((int) package2.getQty()) + ""));
                }
                tvCi.setText("已选计次项目" + datas.size() + "项");
            }
        }

    }

    /**
     * 根据金额和积分计算积分比例
     */
    private void calculatePercent() {
        String str1 = tvStartMoney.getText().toString().trim();
        String str2 = tvEndMoney.getText().toString().trim();
        // Empty or unparsable text leaves a or b at 0. With start 10 and end 5, the code passes 5,
        // 10 and 2 to doubleDivideStr; a start of 0 clears the ratio field instead of dividing.
        double a =0,b=0;
        try{
            a = Double.parseDouble(str1);
        }catch (NumberFormatException e){

        }
        try{
            b = Double.parseDouble(str2);
        }catch (NumberFormatException e){

        }
        if(a==0){
            pointPercent = "0";
            etPointPercent.setText("");
        }else{
            pointPercent = CommonUtils.doubleDivideStr(b,a,2);
            etPointPercent.setText(pointPercent);
        }
    }
    /**
     * Parses a JSON array into GoodBean items with Gson; the TypeToken supplies the generic list
     * type that Gson cannot infer from the class alone.
     */
    public ArrayList<GoodBean> getListPersonByGson(String jsonData) {
        Gson gson = new Gson();
        ArrayList<GoodBean> persons = gson.fromJson(jsonData, new TypeToken<List<GoodBean>>() {
        }.getType());
        return persons;
    }

    /**
     * Validates the form in order and stops at the first problem with a toast; when every check
     * passes, each String field is current and Addlevel runs. Values of unchecked options are
     * still read, but Addlevel leaves them out.
     */
    private void CheckData() {
        name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, " 请输入等级名称");
            return;
        }
        sailMoney = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(sailMoney)) {
            ToastUtil.show(this, "请输入售卡工本费");
            return;
        }
        // If swChu is on and this amount is empty, it is sent as "0".
        yue = etYue.getText().toString().trim();
        //有余额
        if (swChu.isChecked()) {
            if (TextUtils.isEmpty(yue)) {
                yue = "0";
            }
        }
        startMoney = tvStartMoney.getText().toString().trim();
        endMoney = tvEndMoney.getText().toString().trim();
        // Only emptiness is checked here; the ratio is empty when the start amount is 0 or
        // unparsable, so such a start is rejected while points are on.
        pointMethod = etPointPercent.getText().toString().trim();
        if(swPoint.isChecked() && TextUtils.isEmpty(pointMethod)){
            ToastUtil.show(this,"请输入积分比例");
            return;
        }
        zhe = etDisPercent.getText().toString().trim();
        if (swZhe.isChecked()) {
            if (TextUtils.isEmpty(zhe)) {
                zhe = "0";
            }
            // Accepts 0 to 1 with at most four characters: "0.85" passes, "1.5" fails the range
            // check and "0.855" fails the length check.
            if (Double.parseDouble(zhe) > 1 || Double.parseDouble(zhe) < 0||zhe.length()>4) {
                ToastUtil.showShortToast(this, "折扣比例应在0-1之间,且最多2位小数");
                return;
            }
        }
        time = etTime.getText().toString().trim();
        if (swTime.isChecked()) {
            if(TextUtils.isEmpty(time)){
                ToastUtil.show(this,"请输入限时时间");
                return;
            }
            // Counts above 365 are rejected, for example "400", whatever unit code is chosen.
            if(Integer.valueOf(time)>365){
                ToastUtil.showShortToast(this,"请输入限时时间过大");
                return;
            }
        }
        staticMoney = etStaticMoney.getText().toString().trim();
        //固定金额
        if (swStatic.isChecked()) {
            if (TextUtils.isEmpty(staticMoney)) {
                staticMoney = "0";
            }
        }
        remark = etRemark.getText().toString().trim();
        Addlevel();
    }

    /**
     * Single handler for three views; the ButterKnife binding routes each of their clicks here.
     */
    @OnClick({R.id.btn_add_level, R.id.tv_time, R.id.tv_ci})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_level:
                CheckData();
                break;
            case R.id.tv_time:
                chooseLevel();
                break;
            case R.id.tv_ci:
                //计次
                startActivityForResult(new Intent(this, PackageListActivity.class).
                        putExtra("level", true).putExtra("data", data), 201);
                break;
        }
    }

    /**
     * Shows the time-unit popup at the bottom of the root view. A pick sets the label from times
     * and the matching code, then closes the popup.
     */
    private void chooseLevel() {
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTime.setText(times[position]);
                // Position 4 maps to code 0, the same code Addlevel sends when swTime is off.
                switch (position) {
                    case 0:
                        timePosition = 1;
                        break;
                    case 1:
                        timePosition = 7;
                        break;
                    case 2:
                        timePosition = 30;
                        break;
                    case 3:
                        timePosition = 365;
                        break;
                    case 4:
                        timePosition = 0;
                        break;
                }
                levelPopWindow.dismiss();
            }
        }, times);
        levelPopWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Switching an option on enables its inputs. Switching it off clears and disables them, so
     * CheckData does not pick up a stale value. Turning swCi off also drops the counted-item
     * selection.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_chu:
                //储值
                if (isChecked) {
                    etYue.setEnabled(true);
                } else {
                    etYue.setText("");
                    etYue.setEnabled(false);
                }
                break;
            case R.id.sw_point:
                if (isChecked) {
                    //积分
                    etPointPercent.setEnabled(true);
                    relType.setVisibility(View.VISIBLE);
                } else {
                    etPointPercent.setText("");
                    etPointPercent.setEnabled(false);
                    relType.setVisibility(View.GONE);
                }
                break;
            case R.id.sw_ci:
                //计次
                if (isChecked) {
                    tvCi.setEnabled(true);
                } else {
                    tvCi.setText("请选择");
                    data.clear();
                    datas.clear();
                    tvCi.setEnabled(false);
                }
                break;
            case R.id.sw_zhe:
                if (isChecked) {
                    //折扣
                    etDisPercent.setEnabled(true);
                } else {
                    etDisPercent.setText("");
                    etDisPercent.setEnabled(false);
                }
                break;
            case R.id.sw_time:
                if (isChecked) {
                    etTime.setEnabled(true);
                    tvTime.setEnabled(true);
                } else {
                    etTime.setText("");
                    etTime.setEnabled(false);
                    tvTime.setEnabled(false);
                }
                break;
            case R.id.sw_static:
                if (isChecked) {
                    //固定金额
                    etStaticMoney.setEnabled(true);
                } else {
                    etStaticMoney.setText("");
                    etStaticMoney.setEnabled(false);
                }
                break;
        }
    }


    /**
     * Builds the request: every value except CompCode is DES-encrypted, and each option sends a 1
     * or 0 flag plus its values only when it is on. When off, StartValue and the time-card fields
     * are sent as "0", while the other options send only the flag.
     */
    private void Addlevel() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("LevelName", DESEncryption.encrypt(name));
        //有余额
        if (swChu.isChecked()) {
            params.put("IsValueCard", DESEncryption.encrypt("1"));
            params.put("StartValue", DESEncryption.encrypt(yue));
        } else {
            params.put("IsValueCard", DESEncryption.encrypt("0"));
            params.put("StartValue", DESEncryption.encrypt("0"));
        }
        //是否积分
        if(swPoint.isChecked()){
            params.put("IsPointCard",DESEncryption.encrypt("1"));
            params.put("Money",DESEncryption.encrypt(startMoney));
            params.put("Point",DESEncryption.encrypt(endMoney));
        }else{
            params.put("IsPointCard",DESEncryption.encrypt("0"));
        }
        if (swZhe.isChecked()) {
            params.put("IsDiscountCard", DESEncryption.encrypt("1"));
            params.put("DiscountPercent", DESEncryption.encrypt(zhe));
        } else {
            params.put("IsDiscountCard", DESEncryption.encrypt("0"));
        }
        if (swCi.isChecked()) {
            params.put("IsCountCard", DESEncryption.encrypt("1"));
            // datas goes out as the JSON array of its GoodTotal entries.
            params.put("StartCount", DESEncryption.encrypt(new Gson().toJson(datas)));
        } else {
            params.put("IsCountCard", DESEncryption.encrypt("0"));
        }
        if (swTime.isChecked()) {
            params.put("IsTimeCard", DESEncryption.encrypt("1"));
            params.put("TimeCardType", DESEncryption.encrypt("" + timePosition));
            params.put("TimeCardQty", DESEncryption.encrypt(time));
        } else {
            params.put("IsTimeCard", DESEncryption.encrypt("0"));
            params.put("TimeCardType", DESEncryption.encrypt("0"));
            params.put("TimeCardQty", DESEncryption.encrypt("0"));
        }
        if (swStatic.isChecked()) {
            params.put("IsFixedAmount", DESEncryption.encrypt("1"));
            params.put("FixedAmount", DESEncryption.encrypt(staticMoney));
        } else {
            params.put("IsFixedAmount", DESEncryption.encrypt("0"));
        }
        params.put("SaleMoney", DESEncryption.encrypt(sailMoney));
        if (isChange) {
            // Added only when editing, so a new level is saved without an Id.
            params.put("Id", DESEncryption.encrypt(memLevelInfo.getID()));
        }
        if (swIsDefault.isChecked()) {
            params.put("IsDefault", DESEncryption.encrypt("1"));
        } else {
            params.put("IsDefault", DESEncryption.encrypt("0"));
        }
        params.put("Remark", DESEncryption.encrypt(remark));
        // The action name travels in the "do" parameter, and every request posts to the same
        // Interface() address.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveMemLevel));
        // On success the caller receives RESULT_OK and the screen closes; on failure the form
        // stays open and shows the server message.
        new SmartClient(AddNewLevelActivity.this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                setResult(RESULT_OK);
                showMsg("操作成功");
                dismissProgress();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //计次
            case 201:
                if (resultCode == RESULT_OK) {
                    // The Intent parameter shadows the field, so the selection list is reached
                    // through this.data. Counts come from selectNumber, truncated to int.
                    ArrayList<GoodBean> list = data.getParcelableArrayListExtra("list");
                    this.data.clear();
                    this.data.addAll(list);
                    datas.clear();
                    for (GoodBean package2 : list) {
                        this.datas.add(new GoodTotal(package2.getId(), ((int) package2.getSelectNumber()) + ""));
                    }
                    tvCi.setText("已选计次项目" + datas.size() + "项");
                }
                break;
        }
    }


}
