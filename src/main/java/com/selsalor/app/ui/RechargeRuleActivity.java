/*
 * Shows and edits the top-up rules of one member level passed in through the launching Intent. The
 * rules are parsed from the level's JSON into a list that backs a RecyclerView. Tapping a rule
 * removes it. A new rule returned from AddRechargeRuleActivity (request code 100) is checked
 * against the existing ranges and then appended. After either change Addlevel re-sends the whole
 * level, with each field DES-encrypted and the rule list re-serialized to JSON, and the list view
 * is refreshed once the server accepts it.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalor.app.R;
import com.selsalor.app.adapter.RuleAdapter;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodTotal;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.RuleBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rul_list)
    RecyclerView rulList;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    RuleAdapter ruleAdapter;
    /**
     * Rules shown by the adapter; the same list object is edited in place, so removals and
     * additions reach the adapter without copying, and it is what Addlevel serializes as
     * TopUpRules.
     */
    ArrayList<RuleBean> datas;
    /**
     * Count-card goods rebuilt from the level's StartCount JSON; stays null when the level has
     * none.
     */
    ArrayList<GoodTotal> data;
    MemLevelInfo memLevelInfo;
    /**
     * Both halves of pointInfo, filled only for point cards and sent by Addlevel as Money and
     * Point.
     */
    String startMoney;
    String endMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_rule);
        ButterKnife.bind(this);
        tvTitle.setText("充值规则");
        tvTitleRight.setText("添加");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The caller must pass the level as a Parcelable under "data"; every later step reads it
        // without a null check.
        memLevelInfo = getIntent().getParcelableExtra("data");
        // A level with no rules starts with an empty list, so the adapter and later additions have
        // a list to work on.
        if (memLevelInfo.getTopUpRules() == null)
            datas = new ArrayList<>();
        else
            datas = getListPersonByGson(memLevelInfo.getTopUpRules());
        rulList.setLayoutManager(new LinearLayoutManager(this));
        ruleAdapter = new RuleAdapter(this, datas);
        ruleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View item, int position) {
                // The rule is dropped locally first, then the full remaining list is saved; the
                // adapter is notified only in the success callback.
                datas.remove(position);
                Addlevel();
            }
        });
        rulList.addItemDecoration(new MyItemDecoration());
        rulList.setAdapter(ruleAdapter);
        if (memLevelInfo.getIsPointCard() == 1) {
            // pointInfo is expected as two values joined by '|', e.g. "10|1" gives startMoney "10"
            // and endMoney "1"; without a '|' reading split[1] throws.
            String[] split = memLevelInfo.getPointInfo().split("\\|");
            startMoney = split[0];
            endMoney = split[1];
        }
        if (memLevelInfo.getStartCount() != null) {
            data = new ArrayList<>();
            ArrayList<GoodBean> beans = getListPersonByGson1(memLevelInfo.getStartCount());
            for (GoodBean bean : beans) {
                // Quantity is truncated to an int before becoming text, so 2.7 is stored as "2".
                data.add(new GoodTotal(bean.getId(), "" + ((int) bean.getQty())));
            }
        }

    }


    // json to list
    public ArrayList<RuleBean> getListPersonByGson(String jsonString) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type at runtime so Gson builds RuleBean objects rather
        // than generic maps.
        ArrayList<RuleBean> personList = gson.fromJson(jsonString, new TypeToken<List<RuleBean>>() {
        }.getType());
        return personList;
    }

    public ArrayList<GoodBean> getListPersonByGson1(String jsonString) {
        Gson gson = new Gson();
        ArrayList<GoodBean> personList = gson.fromJson(jsonString, new TypeToken<List<GoodBean>>() {
        }.getType());
        return personList;

    }

    @OnClick(R.id.tv_title_right)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Request code 100 is the one onActivityResult checks to pick up the new rule.
                startActivityForResult(new Intent(this, AddRechargeRuleActivity.class), 100);
                break;
        }

    }


    /**
     * Builds the save request for the whole level, not just its rules. Each set feature flag sends
     * "1" with its values. An unset flag sends "0", and for value and time cards zero values as
     * well, while point, discount and fixed-amount values are left out.
     */
    private void Addlevel() { // 编辑门店会员等级
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("LevelName", DESEncryption.encrypt(memLevelInfo.getLevelName()));
        if (memLevelInfo.getIsValueCard() == 1) {
            params.put("IsValueCard", DESEncryption.encrypt("1"));
            params.put("StartValue", DESEncryption.encrypt(memLevelInfo.getStartValue()));
        } else {
            params.put("IsValueCard", DESEncryption.encrypt("0"));
            params.put("StartValue", DESEncryption.encrypt("0"));
        }
        if (memLevelInfo.getIsPointCard() == 1) {
            params.put("IsPointCard", DESEncryption.encrypt("1"));
            params.put("Money", DESEncryption.encrypt(startMoney));
            params.put("Point", DESEncryption.encrypt(endMoney));
        } else {
            params.put("IsPointCard", DESEncryption.encrypt("0"));
        }
        if (memLevelInfo.getIsDiscountCard() == 1) {
            params.put("IsDiscountCard", DESEncryption.encrypt("1"));
            params.put("DiscountPercent", DESEncryption.encrypt(memLevelInfo.getDiscountPercent()));
        } else {
            params.put("IsDiscountCard", DESEncryption.encrypt("0"));
        }
        if (memLevelInfo.getIsCountCard() == 1) {
            params.put("IsCountCard", DESEncryption.encrypt("1"));
            params.put("StartCount", DESEncryption.encrypt(new Gson().toJson(data)));
        } else {
            params.put("IsCountCard", DESEncryption.encrypt("0"));

        }
        if (memLevelInfo.getIsTimeCard() == 1) {
            params.put("IsTimeCard", DESEncryption.encrypt("1"));
            params.put("TimeCardType", DESEncryption.encrypt(memLevelInfo.getTimeCardType() + ""));
            params.put("TimeCardQty", DESEncryption.encrypt(memLevelInfo.getTimeCardQty() + ""));
        } else {
            params.put("IsTimeCard", DESEncryption.encrypt("0"));
            params.put("TimeCardType", DESEncryption.encrypt("0"));
            params.put("TimeCardQty", DESEncryption.encrypt("0"));
        }
        if (memLevelInfo.getIsFixedAmount() == 1) {
            params.put("IsFixedAmount", DESEncryption.encrypt("1"));
            params.put("FixedAmount", DESEncryption.encrypt(memLevelInfo.getFixedAmount() + ""));
        } else {
            params.put("IsFixedAmount", DESEncryption.encrypt("0"));
        }
        params.put("SaleMoney", DESEncryption.encrypt(memLevelInfo.getSaleMoney() + ""));
        params.put("Id", DESEncryption.encrypt(memLevelInfo.getID()));
        // The current rule list, after any removal or addition, replaces the server's copy.
        params.put("TopUpRules", DESEncryption.encrypt(new Gson().toJson(datas)));
        params.put("Remark", DESEncryption.encrypt(memLevelInfo.getRemark()));
        params.put("IsDefault", DESEncryption.encrypt(memLevelInfo.getIsDefault() + ""));
        // The operation name travels encrypted among the parameters; every request goes to the
        // same interface URL.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveMemLevel));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int status, Result reponse) {
                dismissProgress();
                // Only a saved change refreshes the list; on failure the message is shown while
                // datas already holds the local change.
                ruleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // start, end and percent must parse as doubles; a non-numeric value makes parseDouble
            // throw.
            String start = data.getStringExtra("start");
            String end = data.getStringExtra("end");
            String percent = data.getStringExtra("percent");
            String t = data.getStringExtra("unit");
            // Overlap check, inclusive at both ends: with an existing 100–200 rule, a new start or
            // end in 100..200 hits the first two tests, and a new 50–300 hits the third; 250–300
            // passes all three.
            for (int i = 0; i < datas.size(); i++) {
                if (Double.parseDouble(start) <= datas.get(i).getEndMoney() && datas.get(i).getStartMoney() <= Double.parseDouble(start)) {
                    ToastUtil.show(this, "金额重合");
                    return;
                }
                if (Double.parseDouble(end) <= datas.get(i).getEndMoney() && datas.get(i).getStartMoney() <= Double.parseDouble(end)) {
                    ToastUtil.show(this, "金额重合");
                    return;
                }
                // new range fully encloses an existing one
                if (Double.parseDouble(start) <= datas.get(i).getStartMoney() && datas.get(i).getStartMoney() <= Double.parseDouble(end)) {
                    ToastUtil.show(this, "金额重合");
                    return;
                }
                // Units of existing rules are normalized to codes while scanning: "%" or "1"
                // become "1", "元" or "0" become "0", anything else "1". A rejected addition stops
                // before later rules are normalized, and the new rule keeps its unit exactly as
                // returned.
                if ("%".equals(datas.get(i).getUnit()) || "1".equals(datas.get(i).getUnit())) {
                    datas.get(i).setUnit("1");
                } else if ("元".equals(datas.get(i).getUnit()) || "0".equals(datas.get(i).getUnit())) {
                    datas.get(i).setUnit("0");
                } else {
                    datas.get(i).setUnit("1");
                }
            }
            RuleBean bean = new RuleBean(Double.parseDouble(start), Double.parseDouble(end), Double.parseDouble(percent), t);
            datas.add(bean);
            // Saving happens only when no existing range overlapped the new one.
            Addlevel();
        }
    }

}
