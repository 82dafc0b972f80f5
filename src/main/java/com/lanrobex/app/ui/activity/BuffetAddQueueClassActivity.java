/*
 * Lets the user create or edit one queue class. onCreate reads the Intent extras and, when
 * editing, prefills the form. The save click validates the input and checks it against the other
 * classes. It then writes the values into the edited or a new BuffetQueueClassBean and posts it as
 * JSON to SaveChowlineClassify. Success calls closeActivity; failure shows the server message and
 * keeps the form open.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetQueueClassBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑排队分类: name, people range, queue tag and wait time of one queue class. "QueueClassInfo"
 * is the class to edit (absent: a new one), "QueueClassList" the existing classes, whose people
 * ranges and tags must not clash. Returns RESULT_OK after saving.
 */
public class BuffetAddQueueClassActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.et_people_min)
    EditText etPeopleMin;
    @BindView(R.id.et_people_max)
    EditText etPeopleMax;
    @BindView(R.id.et_class_tag)
    EditText etClassTag;
    @BindView(R.id.et_wait_time)
    EditText etWaitTime;

    private BuffetQueueClassBean queueClassInfo;
    /**
     * Starts empty, so the clash check below simply passes when no list extra is given.
     */
    private List<BuffetQueueClassBean> queueClassList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffet_add_queue_class);
        ButterKnife.bind(this);
        queueClassInfo = (BuffetQueueClassBean) getIntent().getSerializableExtra("QueueClassInfo");
        List<BuffetQueueClassBean> list = (List<BuffetQueueClassBean>) getIntent().getSerializableExtra("QueueClassList");
        if (list != null) {
            queueClassList = list;
        }
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText(queueClassInfo == null ? "新增排队分类" : "编辑排队分类");
        if (queueClassInfo != null) {
            etClassName.setText(queueClassInfo.getName());
            etPeopleMin.setText(String.valueOf(queueClassInfo.getPeopleMin()));
            etPeopleMax.setText(String.valueOf(queueClassInfo.getPeopleMax()));
            etClassTag.setText(queueClassInfo.getTag());
            etWaitTime.setText(String.valueOf(queueClassInfo.getWaitTime()));
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String name = etClassName.getText().toString().trim();
        String tag = etClassTag.getText().toString().trim();
        // Blank or non-numeric input becomes 0, so an empty minimum fails the people check, while
        // an empty wait time is saved as 0.
        int peopleMin = toInt(etPeopleMin.getText().toString().trim());
        int peopleMax = toInt(etPeopleMax.getText().toString().trim());
        int waitTime = toInt(etWaitTime.getText().toString().trim());
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        // e.g. min 0, or min 3 with max 2, is rejected; min 2 with max 2 is accepted.
        if (peopleMin <= 0 || peopleMax < peopleMin) {
            ToastUtil.show("请输入正确的就餐人数");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            ToastUtil.show("请输入排队号前缀");
            return;
        }
        for (BuffetQueueClassBean other : queueClassList) {
            // The class being edited is matched by id and skipped, so its own old range and tag
            // never count as a clash.
            if (queueClassInfo != null && TextUtils.equals(other.getId(), queueClassInfo.getId())) {
                continue;
            }
            // Inclusive ranges overlap when each starts no later than the other ends: new 3-5
            // against 5-8 gives 3<=8 and 5>=5, a clash; 1-4 against 5-8 fails 4>=5 and passes.
            if (peopleMin <= other.getPeopleMax() && peopleMax >= other.getPeopleMin()) {
                ToastUtil.show("就餐人数与分类【" + other.getName() + "】重叠");
                return;
            }
            // Case is ignored, so tag "a" clashes with an existing "A"; the first clashing class
            // in list order is the one named.
            if (tag.equalsIgnoreCase(other.getTag())) {
                ToastUtil.show("排队号前缀与分类【" + other.getName() + "】重复");
                return;
            }
        }
        // Editing writes into the bean from the Intent, keeping its id and any other fields; a new
        // class starts from a fresh bean.
        BuffetQueueClassBean bean = queueClassInfo != null ? queueClassInfo : new BuffetQueueClassBean();
        bean.setName(name);
        bean.setPeopleMin(peopleMin);
        bean.setPeopleMax(peopleMax);
        bean.setTag(tag);
        bean.setWaitTime(waitTime);
        showLoading();
        NetClient.postJsonStrAsyn("SaveChowlineClassify", new Gson().toJson(bean), new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                LogUtils.d("  保存排队分类成功 ");
                hideLoading();
                ToastUtil.show("保存成功");
                closeActivity();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * e.g. "12" gives 12 and "-3" gives -3, while "", "abc" and a value beyond int range all give
     * 0.
     */
    private int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
