/*
 * Lets the user view and save the multi-level recommendation rates and the calculation type for
 * the logged-in company. On creation it binds the views, attaches a RankAdapter to two shared
 * lists and loads the current settings from the server. Once loaded, rankList holds eight
 * formatted rates, while rankList2 holds only the first rankPosition of them, the levels in use.
 * The two picker popups change rankPosition and recomPosition. The register button posts both
 * choices plus all eight rates, and the screen closes on success.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.RankAdapter;
import com.selsalor.app.bean.RecomSetupBean;
import com.selsalor.app.bean.SendJson;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.RecomSetupResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendActivity extends BaseActivity {

    /**
     * rankList is the full set of eight rate strings and rankList2 the prefix used for active
     * levels; the adapter reads both, so they are edited in place and then notifyDataSetChanged is
     * called.
     */
    ArrayList<String> rankList, rankList2;
    RankAdapter rankAdapter;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recom)
    TextView tvRecom;
    @BindView(R.id.tv_jisuan)
    TextView tvJisuan;
    @BindView(R.id.rank_listview)
    RecyclerView rankListview;
    @BindView(R.id.rel_recom)
    RelativeLayout relRecom;
    @BindView(R.id.btn_register)
    Button btnRegister;
    SelectPopupWindow popupWindow, popupWindow1;
    String[] time;
    /**
     * Level count, -1 until the server answer or a picker choice sets it; it is sent as
     * RecommendLevel.
     */
    int rankPosition = -1;
    /**
     * Index of the calculation type; 1 is shown with the by-amount label and any other value with
     * the by-points label, and it is sent back as RecommendType.
     */
    int recomPosition = 0;
    String[] type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("推荐制度设置");
        rankList = new ArrayList<>();
        rankList2 = new ArrayList<>();
        rankListview.setLayoutManager(new LinearLayoutManager(this));
        rankListview.addItemDecoration(new MyItemDecoration());
        rankAdapter = new RankAdapter(this, rankList2, rankList);
        rankListview.setAdapter(rankAdapter);
        // Loading starts at once; until it succeeds both lists are empty.
        GetSetup();
    }

    @OnClick({R.id.rel_recom, R.id.btn_register, R.id.rel_jisuan})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_recom:
                chooseRank();
                break;

            case R.id.rel_jisuan:
                choosetype();
                break;
            case R.id.btn_register:
                SetSetup();
                break;
        }
    }

    private void chooseRank() {

        // The chosen position is used both as the index of the label to show and as the new level
        // count.
        time = UIUtils.getStringArray(R.array.recommend_rank);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                rankPosition = position;
                rankList2.clear();
                // Copies the first position rates into the active list, so position 3 keeps level1
                // to level3; the size check stops it reading past rankList when the settings never
                // loaded.
                for (int i = 0; i < rankPosition && i < rankList.size(); i++) {
                    rankList2.add(rankList.get(i));

                }

                // Rates beyond the chosen count are overwritten with "0.00" in the full list, so
                // picking 3 and then 5 shows levels 4 and 5 as 0.00 rather than the loaded values.
                for (int i = rankPosition; i < rankList.size(); i++) {
                    rankList.set(i, "0.00");
                }
                tvRecom.setText(time[position]);
                rankAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        }, time);
        popupWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void choosetype() {

        // recomPosition is only an index into this array, so the array order decides what each
        // value sent means.
        type = UIUtils.getStringArray(R.array.recommend_type);
        popupWindow1 = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                recomPosition = position;
                tvJisuan.setText(type[position]);
                popupWindow1.dismiss();
            }
        }, type);
        popupWindow1.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取推荐制度设置
     */
    private void GetSetup() {
        showProgress();
        HashMap<String, String> upParams = new HashMap<>();
        // The company code goes in plain while the account and the action name are DES-encrypted,
        // as in SetSetup.
        upParams.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        upParams.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        upParams.put("do", DESEncryption.encrypt(HttpUrlConstant.GetRecommendSetup));
        SmartClient client1 = new SmartClient(this);
        client1.post(HttpUrlConstant.Interface(), upParams, new SmartCallback<RecomSetupResult>() {

            @Override
            public void onSuccess(int method, RecomSetupResult model) {
                RecomSetupBean mRecomSetupBean = model.getData();
                if (mRecomSetupBean != null) {
                    // Rates are appended, not replaced. This runs once per screen, from initView,
                    // so the list ends with eight entries formatted to two decimals; for example,
                    // 5.0 becomes "5.00".
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel1()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel2()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel3()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel4()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel5()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel6()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel7()));
                    rankList.add(String.format("%.2f", mRecomSetupBean.getLevel8()));
                    rankPosition = mRecomSetupBean.getCkLevel();
                    recomPosition = mRecomSetupBean.getRecommendedway();
                    rankList2.clear();
                    // The active list takes the first ckLevel rates, matching what chooseRank
                    // builds for the same position.
                    for (int i = 0; i < mRecomSetupBean.getCkLevel(); i++) {
                        rankList2.add(rankList.get(i));
                    }

                    if (mRecomSetupBean.getCkLevel() == 0) {
                        tvRecom.setText("推荐制度-(不设置)");
                    } else {
                        tvRecom.setText("推荐制度-(" + mRecomSetupBean.getCkLevel() + "级)");
                    }
                    if (recomPosition == 1) {
                        tvJisuan.setText("按金额");
                    } else {
                        tvJisuan.setText("按积分");
                    }
                    rankAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(RecommendActivity.this, "未获取到推荐制度参数");
                    // With no data the lists stay empty, and SetSetup reads rankList entries 0 to
                    // 7, so both the level row and the save button are switched off.
                    relRecom.setEnabled(false);
                    btnRegister.setEnabled(false);
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int error, String msg) {
                dismissProgress();
                showMsg(msg);
                // Failure only disables saving; the level and type rows stay clickable.
                btnRegister.setEnabled(false);
            }
        }, RecomSetupResult.class);
    }

    /**
     * 推荐制度设置
     */
    private void SetSetup() {
        showProgress();
        HashMap<String, String> upParams = new HashMap<>();
        upParams.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        upParams.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The level count and type index are sent as decimal strings, each DES-encrypted.
        upParams.put("RecommendLevel", DESEncryption.encrypt(rankPosition + ""));
        upParams.put("RecommendType", DESEncryption.encrypt(recomPosition + ""));
        // All eight rates go out, including the "0.00" entries beyond the level count, serialized
        // by Gson into one JSON string and then encrypted.
        SendJson sendJson = new SendJson(rankList.get(0), rankList.get(1), rankList.get(2), rankList.get(3), rankList.get(4), rankList.get(5), rankList.get(6), rankList.get(7));
        upParams.put("recommendProportion", DESEncryption.encrypt(new Gson().toJson(sendJson)));
        upParams.put("do", DESEncryption.encrypt(HttpUrlConstant.RecommendSetup));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), upParams, new SmartCallback<RecomSetupResult>() {

            @Override
            public void onSuccess(int method, RecomSetupResult model) {
                showMsg("操作成功");
                dismissProgress();
                // The screen closes only on success; on failure it stays open so the user can
                // retry.
                finish();
            }

            @Override
            public void onFailure(int error, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, RecomSetupResult.class);
    }
}
