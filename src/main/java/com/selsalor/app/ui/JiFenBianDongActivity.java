/*
 * Shows a points-change screen for one chosen member. It has a two-page pager of
 * JifenChangeFragment, one created with argument type "0" and one with "1", plus a member summary
 * area. The add and subtract tabs switch the pager to page 0 or 1, and onPageSelected updates the
 * tab highlight to match. Choosing a member opens MemListActivity with request code 800. The
 * result replaces memberMessage, which getMemberMessager returns and CleanMem resets along with
 * the summary view.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.fragment.JifenChangeFragment;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

public class JiFenBianDongActivity  extends BaseActivity {

    /**
     * Null until a valid member comes back from the list, and reset by CleanMem and by every
     * request-800 result before the new one is read.
     */
    MemberMessage  memberMessage ;
    /**
     * Drives the member summary inside memRoot. It is created in initView, so CleanMem and
     * onActivityResult rely on onCreate having run.
     */
    MemInfo memInfo;

    OperatorMessage loginInfo;

    String scanResult;

    /**
     * Fixed two-element array; the index is the page number, 0 for type "0" and 1 for type "1".
     */
    private Fragment[] fargments;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_subtract_jifen)
    ImageView ivSubtractJifen;
    @BindView(R.id.tv_subtract_jifen)
    TextView tvSubtractJifen;
    @BindView(R.id.iv_add_jifen)
    ImageView ivAddJifen;
    @BindView(R.id.tv_add_jifen)
    TextView tvAddJifen;
    @BindView(R.id.mem_root)
    RelativeLayout memRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_biandong);
        ButterKnife.bind(this);
        initView();
    }

    void initView(){
        tvTitle.setText("积分变动");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        // Attaching the adapter does not fire onPageSelected for page 0, so the first highlight is
        // set by hand.
        setCurrentPager(0);
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        JifenChangeFragment fragment1 = new JifenChangeFragment();
        Bundle bundle = new Bundle();
        // Page 0 gets type "0" and is opened by the add tab; page 1 gets type "1" and is opened by
        // the subtract tab.
        bundle.putString("type","0");
        fragment1.setArguments(bundle);
        JifenChangeFragment fragment2 = new JifenChangeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","1");
        fragment2.setArguments(bundle2);
        fargments = new Fragment[]{fragment1,fragment2};
        viewpager.setAdapter(new JiFenBianDongActivity.TabPageIndicatorAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPager(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    public MemberMessage getMemberMessager(){
        return memberMessage;
    }
    public void CleanMem() {
        memberMessage = null;
        memInfo.CleanData();
    }
    public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int pos) {
            return fargments[pos];
        }
        @Override
        public int getCount() {
            return fargments.length;
        }
    }

    @OnClick({ R.id.rel_select_mem, R.id.rel_subtract_jifen, R.id.rel_add_jifen})
    void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rel_select_mem:
                // IsSelect asks the list to return a member; the answer comes back to
                // onActivityResult under request code 800.
                startActivityForResult(new Intent(this, MemListActivity.class)
                        .putExtra("IsSelect", true), 800);
                break;
            case R.id.rel_subtract_jifen:
                // Tapping the tab already shown does nothing.
                if (viewpager.getCurrentItem() != 1) {
                    viewpager.setCurrentItem(1);
                }
                break;
            case R.id.rel_add_jifen:
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800) {
            // The member is cleared before resultCode is checked, so cancelling the list also
            // leaves no member selected.
            memberMessage = null;
            memInfo.CleanData();
            if (resultCode == Activity.RESULT_OK) {
                memberMessage = data.getParcelableExtra("mem");
                // A returned member is shown only if CommonUtils.canUse accepts it. Otherwise
                // memberMessage is cleared and the view stays empty.
                if (CommonUtils.canUse(memberMessage)) {
                    memInfo.initData(memberMessage);
                } else {
                    memberMessage = null;
                }
            }
        }
    }
    /**
     * Page 0 selects both add widgets and page 1 both subtract widgets; any other value deselects
     * all four.
     */
    private void setCurrentPager(int current) {
        tvAddJifen.setSelected(current == 0);
        ivSubtractJifen.setSelected(current == 1);
        tvSubtractJifen.setSelected(current == 1);
        ivAddJifen.setSelected(current == 0);
    }
}
