package com.lanrobex.app.scan.car;

/**
 * Result of PlateRecognition.PlateInfoRecognization, filled by the hyperlpr library.
 */
public class PlateInfo {

    /** 车牌号 */
    public String plateName;
}
