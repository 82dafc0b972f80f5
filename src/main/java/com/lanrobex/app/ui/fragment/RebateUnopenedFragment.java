/*
 * Inflates the fragment_rabateunopened layout, binds it through ButterKnife and runs iniview.
 * getActivityListPage posts the same GetActivityListPage request as RabateTurnedOnFragment,
 * changing only IsEnable to 0, and its callbacks only log on success and do nothing on failure.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CommResponse;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description :返利-待开启
 */
public class RebateUnopenedFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rabateunopened, container, false);
        ButterKnife.bind(this,inflate);
        iniview();
        return inflate;
    }
    private void iniview() {
    }

    /**
     * 获取列表
     */
    private void getActivityListPage() {
        Map<String, String> paramsMap = new HashMap<>();
        // Requests page 1 with up to 20 rows; Page is built by string concatenation, giving "1".
        paramsMap.put("Page", "" + 1);
        paramsMap.put("Rows", "20");
        paramsMap.put("ActType", "2");
        paramsMap.put("IsEnable", "0");
        NetClient.postJsonAsyn("GetActivityListPage",
                paramsMap,
                new NetClient.ResultCallback<BaseResult<CommResponse<ActivityBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CommResponse<ActivityBean>, String, String> baseResult) {
                        // Only logs; the response data is not read.
                        LogUtils.d("  成功了 ");


                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }
}
