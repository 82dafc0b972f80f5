/*
 * Holds a point adjustment: the change type, the amount changed and the resulting point total. All
 * three have setters, so a caller can build one by hand.
 */
package com.lanrobex.app.net.http.response;

public class PointAdjustOrderBean {
    private int ChangeType;
    private double ChangePoint;
    private double EndPoint;

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public void setChangePoint(double changePoint) {
        ChangePoint = changePoint;
    }

    public double getEndPoint() {
        return EndPoint;
    }

    /**
     * Stores the value as given. Nothing here checks EndPoint against ChangePoint.
     */
    public void setEndPoint(double endPoint) {
        EndPoint = endPoint;
    }
}
