// Stand-in for MPAndroidChart 3.1: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }
}
