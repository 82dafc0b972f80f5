/*
 * Shows a list of member levels passed in as JSON and hands the same list back as JSON when the
 * user leaves through the toolbar. onCreate parses the SELECT_LEVEL extra into the lists field and
 * gives that field to AvailableLevelAdapter for display. The toolbar's back control serializes
 * lists into a RESULT_OK intent under the same key. The hardware back key is swallowed, so it does
 * not close the screen.
 */
package com.lanrobex.app.ui.activity.consume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.activity.consume.adapter.AvailableLevelAdapter;
import com.lanrobex.app.ui.activity.consume.data.MemberLevelList;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailableLevelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_time_list)
    ListView lvTimeList;
    private AvailableLevelAdapter availableLevelAdapter;
    private List<MemberLevelList> lists = new ArrayList<>();
    private StringBuilder selectDays = new StringBuilder();
    private boolean hadSelecte = false;

    private int timeType = 0;
    private String selectLevel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_level);
        ButterKnife.bind(this);
        // The extra may be absent. In that case getStringExtra returns null, the isEmpty check
        // skips parsing, and lists stays empty.
        selectLevel = getIntent().getStringExtra("SELECT_LEVEL");
        if (!TextUtils.isEmpty(selectLevel)) {
            // The TypeToken keeps the generic element type, so Gson builds MemberLevelList
            // objects. For example, a JSON array holding two levels becomes a two-item list here.
            List<MemberLevelList> lists1 = new Gson().fromJson(selectLevel, new TypeToken<List<MemberLevelList>>() {
            }.getType());
            lists.addAll(lists1);
        }
        // initToolbar comes from BaseActivity. The view it returns holds the title and the back
        // control looked up below.
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(R.id.title)).setText("等级选择");
        ((LinearLayout) view.findViewById(R.id.ll_finsh_op)).setOnClickListener(v -> {
            LogUtils.d("按了左上角返回");
            LogUtils.v("选择的等级: " + new Gson().toJson(lists));
            Intent it = new Intent();
            // The result is written under the same SELECT_LEVEL key it was read from, so the
            // caller reads and writes one format. An empty list comes back as the JSON text [].
            it.putExtra("SELECT_LEVEL", new Gson().toJson(lists));
            setResult(RESULT_OK, it);
            finish();
        });
        // The adapter is handed the lists field itself, which is also what the back control
        // serializes on exit.
        availableLevelAdapter = new AvailableLevelAdapter(this, lists);
        lvTimeList.setAdapter(availableLevelAdapter);
        // The selection callback only logs the tapped position and does not touch lists.
        availableLevelAdapter.setItemSelectCallback(pos -> {
            LogUtils.d("     " + pos);
        });
    }

    /**
     * 修改list状态
     */
    private void changeListState() {
        for (int t = 0; t < lists.size(); t++) {
            for (MemberLevelList time : lists) {
                if (lists.get(t).getId().equals(time.getId())) {
                    lists.get(t).setCheck(true);
                }
            }
        }
        availableLevelAdapter.notifyDataSetChanged();
    }

    private String hadSelected[] = null;

    private boolean searchMark(int p) {
        boolean hadRang = false;
        if (hadSelected == null || hadSelected.length == 0)
            return hadRang;
        for (String tag : hadSelected) {
            if (p == Integer.parseInt(tag)) {
                return true;
            }
        }
        return hadRang;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key-down and key-up for BACK are reported as handled and never reach super. So the
        // hardware back key does not finish the screen, and the toolbar control, which sets a
        // result, is the way out shown here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
