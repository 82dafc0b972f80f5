/*
 * Chart marker that, for a highlighted bar, fills one text view with the entry's x value passed
 * through the axis formatter, followed by its y value after a full-width colon.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.selsalor.app.R;

/**
 * 柱状图选中时显示的提示：x 轴标签和数值
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before the parent refresh so the marker is measured and laid out with
        // the new content.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "：" + e.getY());
        super.refreshContent(e, highlight);
    }
}
