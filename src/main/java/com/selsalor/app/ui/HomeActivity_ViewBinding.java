/*
 * Wires HomeActivity's views and tab clicks. The constructor finds each required view under the
 * given root, stores it in the activity's package-private fields, and gives the four tab
 * containers click listeners that forward to HomeActivity.onClick. unbind reverses this by
 * clearing the fields and listeners, and works only once per binding. The views must already be
 * inflated when the constructor runs, so setContentView has to come first.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.selsalor.app.widget.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View firstPageClickView;
    private View secondPageClickView;
    private View thirdPageClickView;
    private View fourthPageClickView;


    /**
     * Uses the window's decor view as the root, so any view inflated by setContentView can be
     * found.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        View view;
        this.target = target;
        // The lookup throws IllegalStateException, naming the field from the quoted text, when the
        // id is absent or the view is not of the requested type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.first_page, "field 'firstPage' and method 'onClick'");
        target.firstPage = Utils.castView(view, R.id.first_page, "field 'firstPage'", RelativeLayout.class);
        // Each clickable view is kept so unbind can detach its listener later.
        firstPageClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run. Two taps in one frame therefore reach onClick once, and
        // HomeActivity.onClick then applies its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_page, "field 'secondPage' and method 'onClick'");
        target.secondPage = Utils.castView(view, R.id.second_page, "field 'secondPage'", RelativeLayout.class);
        secondPageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_page, "field 'thirdPage' and method 'onClick'");
        target.thirdPage = Utils.castView(view, R.id.third_page, "field 'thirdPage'", RelativeLayout.class);
        thirdPageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fourth_page, "field 'fourthPage' and method 'onClick'");
        target.fourthPage = Utils.castView(view, R.id.fourth_page, "field 'fourthPage'", RelativeLayout.class);
        fourthPageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The labels get no listeners; only their parent containers are clickable.
        target.tvFirstPage = Utils.findRequiredViewAsType(source, R.id.tv_first_page, "field 'tvFirstPage'", TextView.class);
        target.tvSecondPage = Utils.findRequiredViewAsType(source, R.id.tv_second_page, "field 'tvSecondPage'", TextView.class);
        target.tvThirdPage = Utils.findRequiredViewAsType(source, R.id.tv_third_page, "field 'tvThirdPage'", TextView.class);
        target.tvFourthPage = Utils.findRequiredViewAsType(source, R.id.tv_fourth_page, "field 'tvFourthPage'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call fail at the check above.
        this.target = null;
        target.viewpager = null;
        target.firstPage = null;
        target.secondPage = null;
        target.thirdPage = null;
        target.fourthPage = null;
        target.tvFirstPage = null;
        target.tvSecondPage = null;
        target.tvThirdPage = null;
        target.tvFourthPage = null;

        // Removing the listeners stops the views holding references to the activity through these
        // callbacks.
        firstPageClickView.setOnClickListener(null);
        firstPageClickView = null;
        secondPageClickView.setOnClickListener(null);
        secondPageClickView = null;
        thirdPageClickView.setOnClickListener(null);
        thirdPageClickView = null;
        fourthPageClickView.setOnClickListener(null);
        fourthPageClickView = null;
    }
}
