/*
 * Lets the user name a subcategory and pick its icon, then creates or updates it on the server.
 * The ClassBean passed in the intent sets the mode: an empty name means a new entry, and any other
 * name means its name and icon prefill the form. The icon grid and the preview both read the
 * shared icon list in GeneralUtils.markBean, and currentSelectPosition links them. Tapping a grid
 * cell changes that index, and the Done action turns it back into an icon file name for the
 * request. A successful save posts an event and closes the screen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ClassBean;
import com.lanrobex.app.data.bean.NoticeMessageEvent;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SonClassAddEditActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_current)
    ImageView iv_current;
    @BindView(R.id.wgv_marks)
    WrapGridView wgvMarks;

    /**
     * Only created when the shared icon list exists and is not empty, so the grid may stay without
     * an adapter.
     */
    private MarkAdapter markAdapter;

    /**
     * Supplies the name that picks the mode, the Id used for updates and the ParentId sent in both
     * modes.
     */
    private ClassBean transeClassBean;
    /**
     * Zero-based index into the shared icon list; it stays 0 for a new entry, matching the first
     * icon shown as the default preview.
     */
    private int currentSelectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonclass_add);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView textView = view.findViewById(R.id.title);
        LinearLayout linearLayout = view.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = view.findViewById(R.id.tv_righttitle);
        linearLayout.setVisibility(View.VISIBLE);
        tv_righttitle.setText("完成");
        // The preview is always drawn in its selected state, unlike grid cells, which are selected
        // only at the chosen position.
        iv_current.setSelected(true);

        transeClassBean = (ClassBean) getIntent().getSerializableExtra("item");
        if (transeClassBean.getName().equals("")) {
            textView.setText("新增小类");
            if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null && GeneralUtils.markBean.getIconItem().size() > 0) {
                GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(0), 1);
            }
        } else {
            textView.setText("编辑小类");//编辑
            etName.setText(transeClassBean.getName());
            // Takes the part of the stored icon name before the first dot and drops its first four
            // characters, e.g. "name3.png" gives "name3" and then "3".
            String index = transeClassBean.getIcon().split("\\.")[0].substring(4);
            if (!TextUtils.isEmpty(index)) {
                // Converts the one-based number in the file name to a list index, so "3" selects
                // position 2.
                currentSelectPosition = Integer.parseInt(index) - 1;
            }
            if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null && GeneralUtils.markBean.getIconItem().size() > 0) {
                GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(currentSelectPosition), 1);
            }
        }


        // Without icons the grid stays empty and the saved icon keeps the index worked out above.
        if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null && GeneralUtils.markBean.getIconItem().size() > 0) {
            markAdapter = new MarkAdapter(this, GeneralUtils.markBean.getIconItem(), R.layout.item_mark);
            wgvMarks.setAdapter(markAdapter);
        }
        // The Done action hides the keyboard and reuses the empty-name test from onCreate to
        // choose between adding and updating.
        linearLayout.setOnClickListener(v -> {
            hintKeyBoard();
            if (transeClassBean.getName().equals("")) {
                addEditClass(false);
            } else {
                addEditClass(true);
            }
        });
    }


    /**
     * Stops with a toast asking for a category name when the field is empty; otherwise it picks
     * the endpoint from isEdit and posts the form as JSON.
     */
    private void addEditClass(boolean isEdit) {
        String url = null;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (isEdit) {
            // Only an update sends the Id; a new entry is identified by name and parent alone.
            map.put("Id", transeClassBean.getId());
            url = "UpdateOutLayCate";
        } else {
            url = "AddOutLayCate";
        }
        map.put("Name", etName.getText().toString());
        // Reverses the parsing in onCreate, so index 2 is saved as "name3.png"; Sort is always
        // sent as "0".
        map.put("Icon", "name" + (currentSelectPosition + 1) + ".png");
        map.put("Sort", "0");
        map.put("ParentId", transeClassBean.getParentId());
        showLoading();
        NetClient.postJsonAsyn(url, map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // The loading dialog is hidden in both callbacks, so a failure leaves the form
                // open for another try.
                hideLoading();
                // Broadcasts a NoticeMessageEvent so screens that listen on EventBus can reload
                // their category lists before this one closes.
                EventBus.getDefault().post(new NoticeMessageEvent(0, "刷新分类管理、新增编辑支出的列表数据 做个注解"));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    class MarkAdapter extends CommonAdapter<String> {

        public MarkAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, String item, int position) {
            FrameLayout frameLayout = holder.getView(R.id.fl_mark);
            ImageView iv_mark = holder.getView(R.id.iv_mark);
            // Selection is set afresh from currentSelectPosition on every bind, so after
            // notifyDataSetChanged only the chosen cell is highlighted.
            iv_mark.setSelected(false);
            if (currentSelectPosition == position) {
                iv_mark.setSelected(true);
            }
            GeneralUtils.IconSet(iv_mark, item, 1);
            // A tap stores the new index, redraws the grid to move the highlight and copies that
            // icon into the preview.
            frameLayout.setOnClickListener(view -> {
                currentSelectPosition = position;
                markAdapter.notifyDataSetChanged();
                // markBean is not null-checked here because this adapter only exists when the icon
                // list was found non-empty.
                GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(currentSelectPosition), 1);
            });
        }
    }
}
