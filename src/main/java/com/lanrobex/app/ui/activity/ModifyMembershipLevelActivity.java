/*
 * Shows the member levels from the "BindMemLevelList" request as a single-choice list, checking
 * the row whose id matches the member's current level. Confirming sends "MemChangeLevel" with the
 * member id and the chosen level id. The view fields are filled by ButterKnife.bind in onCreate,
 * and the level list reaches the screen only after that request succeeds. Until then, confirming
 * finds no checked row and shows a prompt.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.BindMemLeveBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调整会员等级: lists the levels with the member's current one ("memLeveId") checked and moves the
 * member ("memberid") to the chosen level; returns RESULT_OK after a change.
 */
public class ModifyMembershipLevelActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_level)
    ListView lvLevel;

    /**
     * memLevelList and levelNames are parallel: index i in one matches index i in the other, and a
     * ListView position indexes both.
     */
    private final List<BindMemLeveBean> memLevelList = new ArrayList<>();
    private final List<String> levelNames = new ArrayList<>();
    /**
     * Wraps levelNames itself, so changing that list and calling notifyDataSetChanged is enough to
     * refresh the rows.
     */
    private ArrayAdapter<String> levelAdapter;
    private String memberid;
    /**
     * Null when the extra is absent; then no row is ever pre-checked, because equals(null) is
     * false.
     */
    private String memLeveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_membership_level);
        // Must come after setContentView so the ids exist in the inflated layout.
        ButterKnife.bind(this);
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("调整会员等级");
        memberid = getIntent().getStringExtra("memberid");
        memLeveId = getIntent().getStringExtra("memLeveId");
        // simple_list_item_single_choice rows combined with CHOICE_MODE_SINGLE show one
        // radio-style checked row.
        levelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, levelNames);
        lvLevel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvLevel.setAdapter(levelAdapter);
        bindMemLevelList();
    }

    private void bindMemLevelList() {
        // Sends an empty parameter map; the level list does not depend on the member.
        NetClient.postJsonAsyn("BindMemLevelList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<BindMemLeveBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<BindMemLeveBean>, String, String> result) {
                // Both lists are cleared before refilling so a repeated load does not duplicate
                // rows.
                memLevelList.clear();
                levelNames.clear();
                // Null data leaves both lists empty and the list blank.
                if (result.getData() != null) {
                    memLevelList.addAll(result.getData());
                }
                for (int i = 0; i < memLevelList.size(); i++) {
                    levelNames.add(memLevelList.get(i).getLevelName());
                }
                // The adapter is refreshed before rows are checked so the check positions refer to
                // the new rows.
                levelAdapter.notifyDataSetChanged();
                // Every match is checked, and in single-choice mode a later match replaces an
                // earlier one; e.g. ids ["1","2"] with memLeveId "2" check row 1.
                for (int i = 0; i < memLevelList.size(); i++) {
                    // Levels with a null id are never pre-checked.
                    if (memLevelList.get(i).getId() != null && memLevelList.get(i).getId().equals(memLeveId)) {
                        lvLevel.setItemChecked(i, true);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the lists keep their previous contents.
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // getCheckedItemPosition returns -1 (ListView.INVALID_POSITION) when no row is checked.
        int position = lvLevel.getCheckedItemPosition();
        // Rejects -1 and any position beyond the loaded levels before indexing memLevelList.
        if (position < 0 || position >= memLevelList.size()) {
            ToastUtil.show("请选择会员等级");
            return;
        }
        BindMemLeveBean level = memLevelList.get(position);
        // Picking the current level sends no request.
        if (level.getId() != null && level.getId().equals(memLeveId)) {
            ToastUtil.show("会员已是该等级");
            return;
        }
        // The loading indicator is hidden in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        // "Id" carries the member id from the intent; "LevelID" carries the chosen level's id.
        paramsMap.put("Id", memberid);
        paramsMap.put("LevelID", level.getId());
        NetClient.postJsonAsyn("MemChangeLevel", paramsMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                // level is the effectively final local from above, so the logged name is the one
                // that was sent.
                LogUtils.f("会员等级调整为：" + level.getLevelName());
                ToastUtil.show("调整成功");
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The screen stays open on failure so the user can pick again or retry.
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
