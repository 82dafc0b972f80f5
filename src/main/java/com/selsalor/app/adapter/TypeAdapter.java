/*
 * Backs an ExpandableListView of goods classes. Each TestBean is a group shown by its class name,
 * and its child list supplies the rows beneath it. The last child of each group is drawn as an add
 * row rather than a class, so each group's list needs one trailing element for it. Child rows
 * report add, change and delete taps to an OnClickCallBack with the group and child positions. The
 * adapter changes no data itself.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.app.bean.GoodAndGiftClass;
import com.selsalor.app.bean.TestBean;

import java.util.List;

/**
 * 商品分类树：一级分类为组，其子分类为子项；每组最后一项是“添加子分类”。点击子分类名称修改，点“删除”删除。
 */
public class TypeAdapter extends BaseExpandableListAdapter {

    /**
     * The positions passed are those bound when the row was drawn; the callback resolves them
     * against the same list.
     */
    public interface OnClickCallBack {
        void AddChildClass(int position);

        void Change(int grouppostion, int childpostion);

        void Delet(int grouppostion, int childpostion);
    }

    private final Context mContext;
    private final List<TestBean> list;
    private OnClickCallBack callBack;

    public TypeAdapter(Context context, List<TestBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every child, including the last one that getChildView turns into the add row. A
        // group with an empty list therefore shows no add row, and getList must not return null.
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView for the group row, while child rows below are always built
        // anew and never reuse convertView.
        TextView name = convertView instanceof TextView ? (TextView) convertView : text(16, "#3e3e3e");
        name.setBackgroundColor(Color.parseColor("#F5F5F5"));
        name.setText(list.get(groupPosition).getClassName());
        return name;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 0, 0, 0);
        // In a group of three children, indices 0 and 1 get a name and a delete button, and index
        // 2 becomes the add row whatever class it holds.
        if (isLastChild) {
            TextView add = text(14, "#35CD94");
            add.setText("+ 添加子分类");
            add.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.AddChildClass(groupPosition);
                }
            });
            row.addView(add, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
        GoodAndGiftClass item = list.get(groupPosition).getList().get(childPosition);
        TextView name = text(14, "#3e3e3e");
        name.setText(item.getClassName());
        // Tapping the name asks the callback to edit this class; the separate red text asks it to
        // delete the class.
        name.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.Change(groupPosition, childPosition);
            }
        });
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = text(14, "#FF5555");
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.Delet(groupPosition, childPosition);
            }
        });
        row.addView(delete);
        return row;
    }

    /**
     * Shared style helper that does not attach the view; callers add it with their own layout
     * params.
     */
    private TextView text(int size, String color) {
        TextView text = new TextView(mContext);
        text.setTextSize(size);
        text.setTextColor(Color.parseColor(color));
        text.setPadding(24, 24, 24, 24);
        return text;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked.
        return true;
    }
}
