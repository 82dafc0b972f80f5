/*
 * Holds eight double Level values along with CompID, Recommendedway, Id and CkLevel. Each has a
 * plain getter and a setter that stores the value without any check.
 */
package com.selsalor.app.bean;

public class RecomSetupBean {

    /**
     * The eight values are separate fields, not an array, so code that picks a level by number has
     * to map that number to the matching getter itself.
     */
    private double Level1;
    private double Level2;
    private double Level3;
    private double Level4;
    private double Level5;
    private double Level6;
    private double Level7;
    private double Level8;
    private int CompID;
    /**
     * Recommendedway is stored as a raw int, and its allowed values are not defined in this class.
     */
    private int Recommendedway;
    /**
     * Id is a String while CompID is an int.
     */
    private String Id;


    /**
     * Nothing here links CkLevel to the Level fields: setting CkLevel to 3 leaves Level4 through
     * Level8 unchanged.
     */
    private int CkLevel;
    public double getLevel1() {
        return Level1;
    }

    public void setLevel1(double level1) {
        this.Level1 = level1;
    }

    public double getLevel2() {
        return Level2;
    }

    public void setLevel2(double level2) {
        this.Level2 = level2;
    }

    public double getLevel3() {
        return Level3;
    }

    public void setLevel3(double level3) {
        this.Level3 = level3;
    }

    public double getLevel4() {
        return Level4;
    }

    public void setLevel4(double level4) {
        this.Level4 = level4;
    }

    public double getLevel5() {
        return Level5;
    }

    public void setLevel5(double level5) {
        this.Level5 = level5;
    }

    public double getLevel6() {
        return Level6;
    }

    public void setLevel6(double level6) {
        this.Level6 = level6;
    }

    public double getLevel7() {
        return Level7;
    }

    public void setLevel7(double level7) {
        this.Level7 = level7;
    }

    public double getLevel8() {
        return Level8;
    }

    public void setLevel8(double level8) {
        this.Level8 = level8;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        this.CompID = compID;
    }

    public int getCkLevel() {
        return CkLevel;
    }

    public void setCkLevel(int ckLevel) {
        CkLevel = ckLevel;
    }

    public int getRecommendedway() {
        return Recommendedway;
    }

    public void setRecommendedway(int recommendedway) {
        Recommendedway = recommendedway;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }


}
