/*
 * Full goods record as fetched by id. It includes type, specification and weighing settings, pack
 * info, flavours, all specifications, prices, point and discount settings, billing rules, shelf
 * status, stock, selling-price limits, codes and custom fields. Every field is read-only through a
 * getter. It is Serializable, so the whole record can be passed through Java serialization.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.BillingRules;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.data.bean.PackInfoBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsByIdBean implements Serializable {
    private int GoodsType;
    private int SpecsType;
    private int IsWeighable;
    /**
     * Declared as ArrayList rather than List, so the getters for this field and AllSpecsList
     * return the concrete list type. Serializing this bean throws NotSerializableException if any
     * element type is not Serializable.
     */
    private ArrayList<PackInfoBean> GoodsPackInfoList;
    private List<FlavorBean> GoodsFlavorList;
    private String Remark;
    private ArrayList<SpecsBean> AllSpecsList;
    private String SpecsName;
    private String Images;
    private String GoodsCode;
    private String GoodsName;
    private String NameCode;
    private String MeasureUnit;
    private int Sort;
    private int IsEnableGoodsFlavor;
    private int IsPoint;
    private double PointType;
    private int IsDiscount;
    private double MinDiscount;
    /**
     * Price, XPrice and Specials are three separate prices, and nothing here chooses among them.
     */
    private double Price;
    private double XPrice;
    private double Specials;
    /**
     * The field shares its type's name. In the getter's return position Java resolves BillingRules
     * as the type, so the two coexist.
     */
    private BillingRules BillingRules;
    private String Id;
    private int ShelvesStatus;
    private double TotalNumber;
    /**
     * SellingPriceType goes with LowSellingPrice and MaxSellingPrice. The bean does not check that
     * the low value is at or below the max.
     */
    private int SellingPriceType;
    private double LowSellingPrice;
    private double MaxSellingPrice;
    /**
     * CodeList holds strings, and the getter returns the list itself, so edits by callers change
     * this bean.
     */
    private List<String> CodeList;
    /**
     * SpecsList is a single String, separate from the AllSpecsList of SpecsBean objects.
     */
    private String SpecsList;
    /**
     * Custom fields reuse MemCustomFieldBean from the data package.
     */
    private List<MemCustomFieldBean> GoodsCustomField;
    private String GoodsClass;

    public int getGoodsType() {
        return GoodsType;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public ArrayList<PackInfoBean> getGoodsPackInfoList() {
        return GoodsPackInfoList;
    }

    public List<FlavorBean> getGoodsFlavorList() {
        return GoodsFlavorList;
    }

    public String getRemark() {
        return Remark;
    }

    public ArrayList<SpecsBean> getAllSpecsList() {
        return AllSpecsList;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public String getImages() {
        return Images;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getNameCode() {
        return NameCode;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public int getSort() {
        return Sort;
    }

    public int getIsEnableGoodsFlavor() {
        return IsEnableGoodsFlavor;
    }

    public int getIsPoint() {
        return IsPoint;
    }

    public double getPointType() {
        return PointType;
    }

    public int getIsDiscount() {
        return IsDiscount;
    }

    public double getMinDiscount() {
        return MinDiscount;
    }

    public double getPrice() {
        return Price;
    }

    public double getXPrice() {
        return XPrice;
    }

    public double getSpecials() {
        return Specials;
    }

    public BillingRules getBillingRules() {
        return BillingRules;
    }

    public String getId() {
        return Id;
    }

    public int getShelvesStatus() {
        return ShelvesStatus;
    }

    public double getTotalNumber() {
        return TotalNumber;
    }

    public int getSellingPriceType() {
        return SellingPriceType;
    }

    public double getLowSellingPrice() {
        return LowSellingPrice;
    }

    public double getMaxSellingPrice() {
        return MaxSellingPrice;
    }

    public List<String> getCodeList() {
        return CodeList;
    }

    public String getSpecsList() {
        return SpecsList;
    }

    public List<MemCustomFieldBean> getGoodsCustomField() {
        return GoodsCustomField;
    }

    public String getGoodsClass() {
        return GoodsClass;
    }
}
