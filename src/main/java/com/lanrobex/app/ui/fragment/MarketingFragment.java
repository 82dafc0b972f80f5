/*
 * Lists marketing entries in a RecyclerView, building each row from four parallel static lists on
 * MoreMarketingActivity, read index by index. intView sets up the toolbar, fills rvData and
 * attaches an adapter through showRv. Clicks go back to MoreMarketingActivity.ItemClicked with the
 * row's name. When GeneralUtils.isAppMarketHide() returns true, the entry with one specific name
 * is left out.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.ui.activity.MoreMarketingActivity;
import com.lanrobex.app.ui.adapter.MoreMarketingRvAdapter;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketingFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RvMoreMarketing)
    RecyclerView RvMoreMarketing;

    /**
     * Rows are untyped maps with keys "photo", "name", "ntroduce" and "userNumber". The click
     * handler indexes this list by adapter position, so it must stay in the adapter's order.
     */
    private ArrayList<HashMap> rvData;
    private MoreMarketingRvAdapter moreMarketingRvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_marketing_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs before intView reads the static lists of MoreMarketingActivity.
        MoreMarketingActivity.initSysConfig();
        intView(view);
        return view;
    }

    private void intView(View view) {
        View parentView;
        parentView = initToolbar(toolbar);
        TextView title = parentView.findViewById(R.id.title);
        title.setText("营销活动");
        LinearLayout ll_finsh_op = parentView.findViewById(R.id.ll_finsh_op);
        ll_finsh_op.setVisibility(View.GONE);
        rvData = new ArrayList<>();
        boolean appMarketHide = GeneralUtils.isAppMarketHide();
        if (!appMarketHide){
            // The loop bound is photoIds.size(), so names, ntroduces and userNumbers must each
            // have at least that many elements, or get(i) throws; three photos give three rows.
            for (int i = 0; i < MoreMarketingActivity.photoIds.size(); i++) {
                HashMap map = new HashMap();
                map.put("photo", MoreMarketingActivity.photoIds.get(i));
                map.put("name", MoreMarketingActivity.names.get(i));
                map.put("ntroduce", MoreMarketingActivity.ntroduces.get(i));
                map.put("userNumber", MoreMarketingActivity.userNumbers.get(i));
                rvData.add(map);
            }
        }else {
            for (int i = 0; i < MoreMarketingActivity.photoIds.size(); i++) {
                // Only this branch filters. With four entries where the second has this name, rows
                // come from indices 0, 2 and 3, so row positions no longer match list indices.
                if (!MoreMarketingActivity.names.get(i).equals("客户关怀")){
                    HashMap map = new HashMap();
                    map.put("photo", MoreMarketingActivity.photoIds.get(i));
                    map.put("name", MoreMarketingActivity.names.get(i));
                    map.put("ntroduce", MoreMarketingActivity.ntroduces.get(i));
                    map.put("userNumber", MoreMarketingActivity.userNumbers.get(i));
                    rvData.add(map);
                }
            }
        }

        moreMarketingRvAdapter = new MoreMarketingRvAdapter(rvData);
        showRv(RvMoreMarketing, moreMarketingRvAdapter);

        // Passes the row's "name" value rather than the position, because filtering can shift
        // positions. Any exception from the lookup or the handler is caught and printed, so a bad
        // click does not crash the fragment.
        moreMarketingRvAdapter.setOnItemClickListener(position -> {
            try {
                MoreMarketingActivity.ItemClicked(getActivity(), rvData.get(position).get("name").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound toolbar and RecyclerView fields; nothing else is torn down here.
        unbinder.unbind();
    }

    /**
     * The parameter rvData is the RecyclerView and hides the field of the same name. A default
     * LinearLayoutManager lays the rows out vertically.
     */
    private void showRv(RecyclerView rvData, MoreMarketingRvAdapter moreMarketingRvAdapter) {
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvData.setAdapter(moreMarketingRvAdapter);

    }
}
