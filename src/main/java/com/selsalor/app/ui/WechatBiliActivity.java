/*
 * Hosts a two-page pager of order lists, a BillFragment and a GoodHeFragment, under two clickable
 * tab headers. Swipes and header clicks both end in setCurrentPager, which marks the header text
 * and icon of the active page as selected. The fragment array must be filled before the adapter is
 * set, because the adapter reads it for both items and count. Refresh forwards to whichever
 * BillFragment instance the pager actually holds.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.fragment.BillFragment;
import com.selsalor.app.fragment.GoodHeFragment;
import com.selsalor.app.manager.BaseActivity;

public class WechatBiliActivity extends BaseActivity {
    @BindView(R.id.tv_good_list)
    TextView tvGoodList;
    @BindView(R.id.iv_good_list)
    ImageView ivGoodList;
    @BindView(R.id.tv_good_he)
    TextView tvGoodHe;
    @BindView(R.id.iv_good_he)
    ImageView ivGoodHe;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    BillFragment biliFragment;
    /**
     * Array order fixes page order: position 0 is the BillFragment, position 1 the GoodHeFragment.
     */
    private Fragment[] fargments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bili);
        ButterKnife.bind(this);
        tvTitle.setText("商城订单");
        // Marks the first header as selected up front, because the page listener below reacts only
        // to later page changes.
        setCurrentPager(0);
        biliFragment = new BillFragment();
        GoodHeFragment HeFragment = new GoodHeFragment();
        fargments = new Fragment[]{biliFragment, HeFragment};
        viewpager.setAdapter(new TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any position other than 0 or 1 leaves both headers unselected.
     */
    private void setCurrentPager(int position) {
        tvGoodList.setSelected(position == 0);
        ivGoodHe.setSelected(position == 1);
        tvGoodHe.setSelected(position == 1);
        ivGoodList.setSelected(position == 0);
    }

    @OnClick({R.id.rel_good_he, R.id.rel_good_list})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_good_list:
                // The pager is moved only when it is on another page; the page listener then
                // updates the headers.
                if (viewpager.getCurrentItem() != 0)
                    viewpager.setCurrentItem(0);
                break;
            case R.id.rel_good_he:
                if (viewpager.getCurrentItem() != 1)
                    viewpager.setCurrentItem(1);
                break;
        }
    }

    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fargments[arg0];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager can hand back a restored fragment instead of the one from
            // getItem, for example after the activity is recreated. The field is pointed at the
            // instance really attached, so Refresh reaches the page on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                biliFragment = (BillFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fargments.length;
        }
    }
    /**
     * Delegates to the first page's fragment as last recorded by instantiateItem.
     */
    public void Refresh(){
        biliFragment.Refresh();
    }
}
