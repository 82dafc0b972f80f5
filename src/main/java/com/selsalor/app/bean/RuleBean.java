/*
 * Holds one rule: a StartMoney to EndMoney range with a Percent and a Unit.
 */
package com.selsalor.app.bean;

public class RuleBean {
    private double StartMoney;
    private double EndMoney;
    private  double Percent;
    private  String Unit;
    /**
     * The only constructor takes all four values, so an empty instance cannot be created. Nothing
     * checks that StartMoney is at most EndMoney, and this class does not say whether the range
     * ends are inclusive.
     */
    public RuleBean(double StartMoney,double EndMoney,double Percent,String  Unit){
         this.StartMoney=StartMoney;
         this.EndMoney=EndMoney;
        this.Percent=Percent;
        this.Unit=Unit;
    }
    public double getStartMoney() {
        return StartMoney;
    }

    public void setStartMoney(double startMoney) {
        this.StartMoney = startMoney;
    }

    public double getEndMoney() {
        return EndMoney;
    }

    public void setEndMoney(double endMoney) {
        this.EndMoney = endMoney;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        this.Percent = percent;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }
}
