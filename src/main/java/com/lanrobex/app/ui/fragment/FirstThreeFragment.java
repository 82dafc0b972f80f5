/*
 * Inflates the fragment_firstthree layout, binds its views and two buttons through ButterKnife,
 * and forwards a tap to the hosting FirstEntryActivity, which opens login or the experience mode.
 * The Unbinder from onCreateView is released in onDestroyView, so the bound fields never outlive
 * the view.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.ui.activity.FirstEntryActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

public class FirstThreeFragment extends BaseFragment {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.treen_text)
    ImageView treenText;
    @BindView(R.id.text)
    ImageView text;
    @BindView(R.id.btn_start_cash)
    Button btnStartCash;
    @BindView(R.id.btn_experience)
    Button btnExperience;
    @BindView(R.id.btn_lay)
    LinearLayout btnLay;

    /**
     * Holds the binding between onCreateView and onDestroyView; it is null before the view exists
     * and after it is destroyed.
     */
    private Unbinder unbinder=null;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firstthree,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws, which is why the reference is dropped right
        // after.
        unbinder.unbind();
        unbinder = null;
    }



    @OnClick({R.id.btn_start_cash,R.id.btn_experience})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_start_cash:
                closeSplash();
                break;

            case R.id.btn_experience://体验功能
                // getActivity returns null once the fragment is detached, so the result is checked
                // before the call; the cast throws if the host is any other activity type.
                FirstEntryActivity activity = (FirstEntryActivity) getActivity();
                if (activity!=null){
                    activity.jumpExperience();
                }
                break;

        }
    }

    private void closeSplash() {
        LogUtils.v(" 关闭第三步 ");
        FirstEntryActivity activity = (FirstEntryActivity) getActivity();
        if (activity!=null){
            activity.jump2Login(true);
        }
    }



}
