/*
 * Shows and edits the package entries of one good, then hands the whole list back to the screen
 * that opened it. The list arrives in the "packList" extra, is copied into packInfoList, and that
 * same list backs the RecyclerView adapter. Adding and editing both open AddGoodPackInfoActivity
 * with request code 707, and onActivityResult writes the returned entry into packInfoList. Each
 * change is followed by notifyDataSetChanged. The back key is swallowed, so the save button is the
 * only way out, and it returns RESULT_OK with the list under "addpackinfo".
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.PackInfoBean;
import com.lanrobex.app.ui.adapter.GoodPackInfoListAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;

/**
 * 包装信息列表
 */


public class GoodPakListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built in iniview on packInfoList itself, so any change to that list needs a notify call on
     * this adapter before the rows update.
     */
    private GoodPackInfoListAdapter goodPackInfoListAdapter;
    private int pageIndex = 1;

    /**
     * The working list of entries: filled once from the intent, then changed in place by delete,
     * edit and add.
     */
    private ArrayList<PackInfoBean> packInfoList = new ArrayList<>();
    private String baseUnit = "";
    private String retailPrice = "";
    private String purchPrice = "";
    private String memPrice = "";

    private String baseGoodCode = "";
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_pak_list);
        ButterKnife.bind(this);
        packInfoList.clear();

        // getStringExtra returns null for a missing key, so these fields become null rather than
        // "" whenever the caller leaves an extra out.
        baseGoodCode = getIntent().getStringExtra("baseGoodCode");
        baseUnit = getIntent().getStringExtra("baseUnit");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        LogUtils.d(" 本次: isEdit :" + isEdit);
        retailPrice = getIntent().getStringExtra("retailPrice");
        purchPrice = getIntent().getStringExtra("purchPrice");
        memPrice = getIntent().getStringExtra("memPrice");

        // addAll puts the received entries into packInfoList, a different list object, so later
        // edits do not resize the list held in the extra.
        ArrayList<PackInfoBean> tempPacklist = (ArrayList<PackInfoBean>) getIntent().getSerializableExtra("packList");

        if (tempPacklist != null && tempPacklist.size() > 0) {
            LogUtils.d("  传递给列表页： " + new Gson().toJson(tempPacklist));
            packInfoList.addAll(tempPacklist);
        } else {
            LogUtils.d(" 没有保装信息");
        }


        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        title.setText("包装信息");
        LinearLayout linearLayout1 = view.findViewById(R.id.ll_right_lay);
        TextView rightTitle = view.findViewById(R.id.tv_righttitle);
        linearLayout1.setVisibility(View.VISIBLE);
        rightTitle.setText("添加包装");

        linearLayout1.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Collected at click time, so it reflects any adds or deletes made since the
                // screen opened.
                ArrayList<String> usedList = getSelectedUnitList();

                Intent intent = new Intent(GoodPakListActivity.this, AddGoodPackInfoActivity.class);
                intent.putExtra("baseUnit", baseUnit);
                intent.putExtra("usedUnit", usedList);

                intent.putExtra("retailPrice", retailPrice);
                intent.putExtra("purchPrice", purchPrice);
                intent.putExtra("memPrice", memPrice);
                intent.putExtra("baseGoodCode", baseGoodCode);

                // "isGoodEdit" passes on this screen's own flag, while "isEdit" false puts the
                // child screen in add mode, so its result is appended.
                intent.putExtra("isGoodEdit", isEdit);
                intent.putExtra("isEdit", false);
                // Add and edit share request code 707; onActivityResult tells them apart by the
                // returned "isEdit" extra.
                startActivityForResult(intent, 707);

            }
        });


        rtvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeSoftKeyBoard();
                Intent intent = new Intent();
                // The full ArrayList goes back under "addpackinfo", the same key the child screen
                // uses for a single PackInfoBean.
                intent.putExtra("addpackinfo", packInfoList);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        iniview();

    }


    /**
     * Returns one pack unit per entry in list order, keeping duplicates and nulls; an empty list
     * gives an empty result.
     */
    private ArrayList<String> getSelectedUnitList() {

        ArrayList<String> list = new ArrayList<>();

        for (PackInfoBean itemInfo : packInfoList) {
            list.add(itemInfo.getPackUnit());

        }


        return list;
    }


    private void iniview() {


        recyclerView.setBackgroundColor(Color.parseColor("#fafafa"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodPackInfoListAdapter = new GoodPackInfoListAdapter(R.layout.pack_info_list_item, packInfoList);
        recyclerView.setAdapter(goodPackInfoListAdapter);


        goodPackInfoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // RecyclerView reports -1 (NO_POSITION) for a row that is no longer bound, for example
            // during removal, and indexing the list with it would throw.
            if (position == -1) return;

            switch (view.getId()) {
                case R.id.tv_delete:
                    LogUtils.d(" 删除了  ");

                    deleteItem(position);

                    break;
                case R.id.tv_edit:
                    LogUtils.d(" 点了编辑  ");

                    jump2EditPage(position);

                    break;
                default:
                    break;
            }


        });


        // Checked only once at start-up, so the empty view is attached only when the screen opens
        // with no entries.
        if (packInfoList != null && packInfoList.size() == 0) {
            goodPackInfoListAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        }

    }


    private void deleteItem(int positon) {


        // The adapter position is used directly as the list index, because the adapter shows
        // packInfoList in the same order.
        packInfoList.remove(positon);
        goodPackInfoListAdapter.notifyDataSetChanged();


    }


    private void jump2EditPage(int positon) {

        PackInfoBean packItemInfo = packInfoList.get(positon);

        Intent intent = new Intent(GoodPakListActivity.this, AddGoodPackInfoActivity.class);
        intent.putExtra("baseUnit", baseUnit);
        intent.putExtra("baseGoodCode", baseGoodCode);

        intent.putExtra("packItem", packItemInfo);
        // The index goes out as "position" and is expected back under the same key, so that
        // onActivityResult can replace that exact entry.
        intent.putExtra("position", positon);
        intent.putExtra("isGoodEdit", isEdit);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 707);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 707) {
            if (resultCode == RESULT_OK) {
                LogUtils.d("  返回数据  ");
                if (data != null) {

                    // Defaults to -1 when the child screen sends no position, which it should only
                    // do for a new entry.
                    int positon = data.getIntExtra("position", -1);
                    // This local shadows the isEdit field. It holds the child screen's add or edit
                    // mode, not whether the good itself is being edited.
                    boolean isEdit = data.getBooleanExtra("isEdit", false);
                    PackInfoBean addpackinfo = (PackInfoBean) data.getSerializableExtra("addpackinfo");
                    LogUtils.d(" 添加的 包装信息json:  " + new Gson().toJson(addpackinfo));
                    LogUtils.d("  isEdit: " + isEdit + "  positon:" + positon);

                    if (isEdit) {

                        packInfoList.set(positon, addpackinfo);
                        goodPackInfoListAdapter.notifyDataSetChanged();


                    } else {

                        packInfoList.add(addpackinfo);
                        goodPackInfoListAdapter.notifyDataSetChanged();
                    }


                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogUtils.d("  ===>  keyCode:" + keyCode);

        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            LogUtils.d(" 屏蔽 返回键 ");
            // Returning true consumes the back press, so the activity is not finished and no
            // result is set.
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


}
