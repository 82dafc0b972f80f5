/*
 * Creates or edits an expense sub-category. It reads a ClassBean from the intent under "item". An
 * empty name means add mode and any other name means edit mode. The user picks an icon from the
 * shared list in GeneralUtils.markBean. The chosen index is kept in currentSelectPosition:
 * onCreate seeds it from the bean's icon name, the grid adapter's click handler updates it, and
 * addEditClass turns it back into an icon file name. Tapping the right-hand toolbar action posts
 * the form as JSON to AddOutLayCate or UpdateOutLayCate. On success it posts a NoticeMessageEvent
 * on EventBus and finishes; on failure it shows the server message.
 */
package com.lanrobex.app.ui.activity.payoutmanage;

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

/**
 * 描述：支出管理，小类新增或编辑
 */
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
     * Zero-based index into markBean's icon list; it stays 0 in add mode, so the first icon starts
     * out chosen.
     */
    private int currentSelectPosition;//当前选中的标志
    /**
     * Read once in onCreate; its name decides add versus edit, and its ParentId is sent with both
     * kinds of save.
     */
    private ClassBean transeClassBean;//传递过来的分类实体对象
    private MarkAdapter markAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonclass_add);
        ButterKnife.bind(this);
        // The view returned by initToolbar holds the title and the right-hand action views looked
        // up below.
        View view = initToolbar(toolbar);
        final TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout ll_right_title = (LinearLayout) view.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = (TextView) view.findViewById(R.id.tv_righttitle);
        ll_right_title.setVisibility(View.VISIBLE);
        tv_righttitle.setText("完成");
        iv_current.setSelected(true);

        // The caller must pass a non-null ClassBean under "item" whose name is non-null; an empty
        // name selects add mode.
        transeClassBean = getIntent().getParcelableExtra("item");
        if (transeClassBean.getName().equals("")) {
            title.setText("新增小类");

            // In add mode the preview shows the first icon, matching the default index of 0; the
            // guards skip this when the icon list is absent or empty.
            if (GeneralUtils.markBean!=null&&GeneralUtils.markBean.getIconItem()!=null&&GeneralUtils.markBean.getIconItem().size()>0){
                String MarkString = GeneralUtils.markBean.getIconItem().get(0);
                GeneralUtils.IconSet(iv_current,MarkString,1);
            }

        } else {
            title.setText("编辑小类");
            etName.setText(transeClassBean.getName());
            // Recovers the index from icon names in the form written by addEditClass: "name7.png"
            // splits on the dot to "name7", dropping the first four characters leaves "7", so
            // currentSelectPosition becomes 6.
            String number = transeClassBean.getIcon().split("\\.")[0].substring(4);
            // An empty remainder leaves the index at 0.
            if (!GeneralUtils.isEmpty(number)) {
                currentSelectPosition = Integer.parseInt(number) - 1;
            }

            if (GeneralUtils.markBean!=null&&GeneralUtils.markBean.getIconItem()!=null&&GeneralUtils.markBean.getIconItem().size()>0){
                String MarkString2 = GeneralUtils.markBean.getIconItem().get(currentSelectPosition);
                GeneralUtils.IconSet(iv_current,MarkString2,1);
            }
        }

        // The grid gets an adapter only when the shared icon list has entries.
        if (GeneralUtils.markBean!=null){
            if (GeneralUtils.markBean.getIconItem()!=null&&GeneralUtils.markBean.getIconItem().size()>0){
                markAdapter = new MarkAdapter(this, GeneralUtils.markBean.getIconItem(), R.layout.item_mark);
                wgvMarks.setAdapter(markAdapter);
            }
        }



        ll_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyBoard();
                // Uses the same empty-name test as onCreate, so the mode shown in the title
                // matches the request sent.
                if (transeClassBean.getName().equals("")) {
                    addEditClass(false);
                } else {
                    addEditClass(true);
                }

            }
        });
    }


    /**
     * 添加或编辑分类
     *
     * @param isEdit true是编辑 ，false是新增
     */
    private void addEditClass(final boolean isEdit) {
        // An empty name stops the save with a toast before any request is built.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show("请输入分类名称");
            return;
        }

        Map<String, String> param = new HashMap<>();
        String addEditString;
        // Edits send the existing Id to UpdateOutLayCate; adds send no Id and go to AddOutLayCate.
        if (isEdit) {
            param.put("Id", transeClassBean.getId());
            addEditString = "UpdateOutLayCate";
        } else {
            addEditString = "AddOutLayCate";
        }
        param.put("Name", etName.getText().toString());
        // Stored as a file name built from the one-based position, e.g. index 6 becomes
        // "name7.png", which is the form onCreate parses back.
        param.put("Icon", "name" + (currentSelectPosition + 1) + ".png");
        param.put("Sort", "0");
        param.put("ParentId", transeClassBean.getParentId());


        // Both callbacks hide the loading indicator again.
        showLoading();
        NetClient.postJsonAsyn(addEditString, param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                // Broadcasts event code 0 so other screens can react to the saved category before
                // this one finishes.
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


    /**
     * Grid adapter over the icon strings. It reads and writes the activity's
     * currentSelectPosition, so the grid highlight and the top preview stay in step.
     */
    class MarkAdapter extends CommonAdapter<String> {

        public MarkAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonVHolder vHolder, String s, final int position) {
            FrameLayout flMark = (FrameLayout) vHolder.getView(R.id.fl_mark);
            ImageView iv_mark = (ImageView) vHolder.getView(R.id.iv_mark);
            // Cells are recycled, so the selected state is cleared before it is set for the
            // matching position.
            iv_mark.setSelected(false);
            if (currentSelectPosition == position) {
                iv_mark.setSelected(true);
            }
            GeneralUtils.IconSet(iv_mark,s,1);

            flMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectPosition = position;
                    // Redraws every cell so the previously chosen icon loses its highlight.
                    markAdapter.notifyDataSetChanged();

                    // Shows the newly chosen icon in the preview at the top.
                    String MarkString2 = GeneralUtils.markBean.getIconItem().get(currentSelectPosition);
                    GeneralUtils.IconSet(iv_current,MarkString2,1);
                }
            });


        }
    }

}
