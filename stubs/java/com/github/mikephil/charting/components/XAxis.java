// Stand-in for MPAndroidChart 3.1: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public enum XAxisPosition {
        /**
         * The library's inside and both-sided positions are missing here.
         */
        TOP, BOTTOM
    }
}
