/*
 * Serializable row for batch price editing that joins a goods spec in a shop with its price,
 * pricing rules and shelf state. It also carries UI flags for scan-added, selected and modified
 * rows, plus a uuid for telling rows apart. Each field is private behind a getter and setter that
 * only store or return the value.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class BatchPriceModifyBean implements Serializable {
    private String GoodsID;
    private String SpecsId;
    private String ShopSettingID;
    private String ShopID;
    private String GoodsName;
    private String SpecsName;
    private String GoodsCode;
    private String GoodsTypeName;  //商品分类
    private String ShopName;  //门店名称
    private String SpecsNo;  //商品条码
    private String SpecsDetail;
    /**
     * Price is a double with no bounds check; by the field comments, under SellingPriceType 2 it
     * should lie between LowSellingPrice and MaxSellingPrice, for example 8.5 inside a range of
     * 5.0 to 10.0, but this class does not enforce that.
     */
    private double Price;  //价格
    /**
     * The 1/2 flags isScanAdd, isSelect and isModify start at 0 before their setters run, which is
     * neither listed value, so an unset row matches neither state.
     */
    private int isScanAdd;  //是否是扫码添加的商品标记（1不是，2是）
    private int isSelect; //默认不选中（1不选中、2选中） 传到物理界面判断是否选中
    private String content; //扫码
    /**
     * Marking a row as 2 after its price changes is left to callers, since setPrice does not touch
     * this flag.
     */
    private int isModify;  //1、不是改变过的商品   2、改变过价格的商品
    /**
     * The uuid is only stored here; the random, non-repeating value its comment asks for has to
     * come from the caller.
     */
    private String uuid;  //生成随机不能重复的字符串，
    private String MeasureUnit;  //商品单位
    /**
     * By these comments, IsWeighable matters only for GoodsType 1, so a type 3 row is weighed by
     * its type while a type 1 row is weighable only when IsWeighable is 1.
     */
    private int GoodsType;  //商品类型：1批发,2零售,3称重 ,批发类型的商品param["IsWeighable"]判断是否称重商品（0不是 1是）
    private int SpecsType;      //规格类型 1单品 2组合
    private int IsWeighable;    //是否是称重商品（0不是 1是） 仅对批发类型的商品有用
    private String Images;      //图片
    /**
     * Type 1 means Price is fixed, and type 2 makes the low and max bounds apply.
     */
    private int SellingPriceType; //售价类型 1固定售价 2浮动售价    浮动售价，程序的SellingPriceType==2的时候需要判断
    private double LowSellingPrice;//最低售价
    private double MaxSellingPrice; //最高价格
    /**
     * ShelvesStatus and IsShelf are both 0/1 shelf fields, with IsShelf 0 marking the row for grey
     * display; the class does not keep the two in step.
     */
    private int ShelvesStatus; //上下架状态 0下架 1上架
    private int IsShelf; //是否上架（0不是 1是） 当IsShelf等于0时，商品在门店列表内会显示灰色

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getSpecsNo() {
        return SpecsNo;
    }

    public void setSpecsNo(String specsNo) {
        SpecsNo = specsNo;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public String getSpecsDetail() {
        return SpecsDetail;
    }

    public void setSpecsDetail(String specsDetail) {
        SpecsDetail = specsDetail;
    }

    /**
     * The matching setter for this getter comes after the shelf accessors.
     */
    public String getShopName() {
        return ShopName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getSpecsId() {
        return SpecsId;
    }

    public void setSpecsId(String specsId) {
        SpecsId = specsId;
    }

    public String getShopSettingID() {
        return ShopSettingID;
    }

    public void setShopSettingID(String shopSettingID) {
        ShopSettingID = shopSettingID;
    }

    public String getSpecsName() {
        return SpecsName;
    }

    public void setSpecsName(String specsName) {
        SpecsName = specsName;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(int goodsType) {
        GoodsType = goodsType;
    }

    public int getSpecsType() {
        return SpecsType;
    }

    public void setSpecsType(int specsType) {
        SpecsType = specsType;
    }

    public int getIsWeighable() {
        return IsWeighable;
    }

    public void setIsWeighable(int isWeighable) {
        IsWeighable = isWeighable;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public int getSellingPriceType() {
        return SellingPriceType;
    }

    public void setSellingPriceType(int sellingPriceType) {
        SellingPriceType = sellingPriceType;
    }

    public double getLowSellingPrice() {
        return LowSellingPrice;
    }

    public void setLowSellingPrice(double lowSellingPrice) {
        LowSellingPrice = lowSellingPrice;
    }

    public double getMaxSellingPrice() {
        return MaxSellingPrice;
    }

    public void setMaxSellingPrice(double maxSellingPrice) {
        MaxSellingPrice = maxSellingPrice;
    }

    public int getShelvesStatus() {
        return ShelvesStatus;
    }

    public void setShelvesStatus(int shelvesStatus) {
        ShelvesStatus = shelvesStatus;
    }

    public int getIsShelf() {
        return IsShelf;
    }

    public void setIsShelf(int isShelf) {
        IsShelf = isShelf;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getIsScanAdd() {
        return isScanAdd;
    }

    public void setIsScanAdd(int isScanAdd) {
        this.isScanAdd = isScanAdd;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }
}
