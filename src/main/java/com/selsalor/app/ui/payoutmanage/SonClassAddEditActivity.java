/*
 * Lets the user create or rename a subcategory, pick its icon from a grid, and send it to the
 * server. The ClassBean passed in the intent under "item" sets the mode: an empty name means add
 * and any other name means edit, and onCreate and the toolbar action both use this same test.
 * currentSelectPosition is shared by the grid adapter, the preview image and the saved icon name,
 * so a tap in the grid changes what is sent. After a successful save an event is posted on
 * EventBus and the screen closes.
 */
package com.selsalor.app.ui.payoutmanage;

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

public class SonClassAddEditActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_current)
    ImageView iv_current;
    @BindView(R.id.wgv_marks)
    WrapGridView wgvMarks;

    /**
     * Zero-based index into GeneralUtils.markBean's icon list. It starts at 0, so add mode
     * preselects the first icon, and it is read back when the icon name is built on save.
     */
    private int currentSelectPosition;
    private MarkAdapter markAdapter;
    /**
     * Bean received from the intent. Its name picks add or edit mode, and its Id and ParentId are
     * sent on save.
     */
    private ClassBean transeClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sonclass_add);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        final TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout ll_right_lay = (LinearLayout) view.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = (TextView) view.findViewById(R.id.tv_righttitle);
        // Shows the right-hand toolbar action, which triggers the save.
        ll_right_lay.setVisibility(View.VISIBLE);
        tv_righttitle.setText("完成");

        // The preview image always keeps its selected look; only the grid cells toggle between
        // selected and unselected.
        iv_current.setSelected(true);

        transeClassBean=getIntent().getParcelableExtra("item");
        if(transeClassBean.getName().equals("")){
            title.setText("新增小类");
            if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null && GeneralUtils.markBean.getIconItem().size() > 0){
                GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(0), 1);
            }
        }else{
            title.setText("编辑小类");
            etName.setText(transeClassBean.getName());
            // icon names look like "nameN.png" with a 1-based N
            String icon = transeClassBean.getIcon().split("\\.")[0].substring(4);
            // Example: "name3.png" splits to "name3", dropping the first four characters leaves
            // "3", and the position becomes 2.
            if(!GeneralUtils.isEmpty(icon)) currentSelectPosition = Integer.parseInt(icon)-1;
            if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null && GeneralUtils.markBean.getIconItem().size() > 0){
                GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(currentSelectPosition), 1);
            }
        }
        // The grid gets an adapter only when icons are loaded. Without one there is nothing to
        // pick, and the save uses position 0 or the position parsed from the bean.
        if (GeneralUtils.markBean != null && GeneralUtils.markBean.getIconItem() != null
                && GeneralUtils.markBean.getIconItem().size() > 0) {
            markAdapter = new MarkAdapter(this, GeneralUtils.markBean.getIconItem(), R.layout.item_mark);
            wgvMarks.setAdapter(markAdapter);
        }

        ll_right_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyBoard();
                if(transeClassBean.getName().equals("")){
                    addEditClass(false);
                }else{
                    addEditClass(true);
                }
            }
        });
    }

    /**
     * When flag is true, this sends UpdateOutLayCate with the bean's Id; when false, it sends
     * AddOutLayCate without an Id. An empty name stops with a toast before any request is made.
     */
    private void addEditClass(boolean flag) {
        if(TextUtils.isEmpty(etName.getText().toString()))
        {
            ToastUtil.show("请输入分类名称");
            return;
        }
        String methedString ="AddOutLayCate";
        Map<String, Object> classMap =new HashMap<>();
        if(flag){
            methedString ="UpdateOutLayCate";
            classMap.put("Id", transeClassBean.getId());
        }
        classMap.put("Name",etName.getText().toString());
        // Rebuilds the 1-based file name that onCreate parses, so position 2 becomes "name3.png".
        classMap.put("Icon","name"+ (currentSelectPosition+1)+".png");
        // Sort is always sent as "0", and ParentId comes unchanged from the passed bean, so the
        // item keeps the same parent.
        classMap.put("Sort","0");
        classMap.put("ParentId",transeClassBean.getParentId());
        showLoading();
        NetClient.postJsonAsyn(methedString, classMap, new NetClient.ResultCallback<BaseResult<String,String,String>>() {
            @Override
            public void onSuccess(int type, BaseResult<String,String,String> data) {
                // The loading indicator is hidden on both outcomes. On success, a
                // NoticeMessageEvent with code 0 is posted on the default EventBus before the
                // activity finishes.
                hideLoading();
                EventBus.getDefault().post(new NoticeMessageEvent(0, "刷新分类管理、新增编辑支出的列表数据 做个注解"));
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure the screen stays open with the typed name kept, and the server's
                // message is shown.
                hideLoading();
                ToastUtil.show(strMsg);
            }
        });
    }

    /**
     * Grid adapter over icon names. Each cell shows its icon, and only the cell whose index equals
     * currentSelectPosition is highlighted.
     */
    class MarkAdapter extends CommonAdapter<String> {

        public MarkAdapter(Context context, List<String> list, int resLayout) {
            super(context, list, resLayout);
        }

        @Override
        public void convert(final CommonVHolder holder, final String s, final int i) {
            FrameLayout fl_mark = (FrameLayout) holder.getView(R.id.fl_mark);
            ImageView iv_mark = (ImageView) holder.getView(R.id.iv_mark);

            // The selected state is cleared before the check, so a cell drawn earlier as selected
            // loses its highlight once the selection moves.
            iv_mark.setSelected(false);
            if(currentSelectPosition == i) {
                iv_mark.setSelected(true);
            }
            GeneralUtils.IconSet(iv_mark, s, 1);
            fl_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap updates the shared index, redraws every cell so the old highlight
                    // clears, and shows the same icon in the preview.
                    currentSelectPosition = i;
                    markAdapter.notifyDataSetChanged();
                    GeneralUtils.IconSet(iv_current, GeneralUtils.markBean.getIconItem().get(currentSelectPosition), 1);
                }
            });
        }
    }

}
