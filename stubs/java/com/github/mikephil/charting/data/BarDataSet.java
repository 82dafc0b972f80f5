// Stand-in for MPAndroidChart 3.1: the bars of one series (the list given is kept, not copied) with their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private boolean drawValues = true;
    private int gradientStartColor = 0xff8ceaff;
    private int gradientEndColor = 0xff8ceaff;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals;
        this.label = label;
    }

    /**
     * The flag is only stored; this stub's BarChart never draws values, while MPAndroidChart draws
     * them by default.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }
}
