/*
 * Edits a list of goods with selected quantities. It starts from the parcelable list passed under
 * "data", removes an item when its row is clicked, and merges goods picked in
 * AddPackageGoodActivity. The "level" extra chooses the title and is passed on to that picker.
 * Confirming returns the whole edited list under "list" with RESULT_OK.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.PackageGoodAdapter;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.interf.OnItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.widget.MyItemDecoration;

import java.util.ArrayList;

public class PackageListActivity extends BaseActivity {
    @BindView(R.id.good_list)
    UltimateRecyclerView goodList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvRight;
    PackageGoodAdapter packageGoodAdapter;
    ArrayList<GoodBean> datas;
    /**
     * Used only to seed datas, and null when the "data" extra is absent.
     */
    ArrayList<GoodBean> data;
    boolean level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        ButterKnife.bind(this);
        initView();
    }

    void initView(){
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        level = getIntent().getBooleanExtra("level", false);
        if (level){
            tvTitle.setText("计次商品");
        }else{
            tvTitle.setText("套餐商品");

        }
        datas = new ArrayList<>();
        data = getIntent().getParcelableArrayListExtra("data");
        if (data!=null){
            datas.addAll(data);
        }
        goodList.setLayoutManager(new LinearLayoutManager(this));
        goodList.addItemDecoration(new MyItemDecoration());
        packageGoodAdapter = new PackageGoodAdapter(this,datas);
        packageGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The click position indexes datas directly, and the whole list is redrawn after
                // the removal.
                datas.remove(position);
                packageGoodAdapter.notifyDataSetChanged();
            }
        });
        goodList.setAdapter(packageGoodAdapter);
    }


    @OnClick({R.id.tv_title_right, R.id.btn_add_package})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_package:
                Intent intent = new Intent();
                // The caller receives the edited list, including merged quantities, under "list".
                intent.putExtra("list",datas);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_title_right:
                // Request code 200 is the one matched in onActivityResult.
                startActivityForResult(new Intent(PackageListActivity.this, AddPackageGoodActivity.class).putExtra("level",level), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            ArrayList<GoodBean> list = data.getParcelableArrayListExtra("list");
            // Each picked good is merged by GoodsID. A match adds its quantity to the existing
            // row, otherwise the good is appended. For example, an existing row with 2 and 3
            // picked of the same ID ends at 5.
            for (int i = 0; i < list.size(); i++) {
                boolean equal = false;
                for (int j = 0; j < datas.size(); j++) {
                    // The inner loop does not stop at the first match, so every row in datas with
                    // that ID receives the added quantity.
                    if (list.get(i).getGoodsID().equals(datas.get(j).getGoodsID())) {
                        datas.get(j).setSelectNumber(datas.get(j).getSelectNumber() + list.get(i).getSelectNumber());
                        equal = true;
                    }
                }
                if (!equal) {
                    datas.add(list.get(i));
                }
            }
            packageGoodAdapter.notifyDataSetChanged();
        }

    }
}
