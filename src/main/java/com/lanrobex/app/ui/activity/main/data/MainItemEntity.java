/*
 * Models one function entry shown on the home page or in the app center. It holds the entry's ID,
 * required permission keys, display text, icon and background resources, sort order, a
 * home-preview flag and badge fields. isSatisfiedBy checks the required keys against a user map,
 * and equality rests on the function ID alone, so lists and sets treat entries with the same ID as
 * one. The preview flag is mutable and is flipped in place by the edit sections' adapters.
 */
package com.lanrobex.app.ui.activity.main.data;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainItemEntity {

    /**
     * 功能ID
     * {@link com.lanrobex.app.ui.activity.main.data.HomeFuncationType}
     */
    private int funcationId;

    /**
     * Keys that must all appear in the user map for isSatisfiedBy to return true. The list must be
     * non-null when that method runs, because the loop iterates it directly.
     */
    private List<String> permmission;


    /**
     * 功能标题
     */
    private String funcationName;

    /**
     * 功能描述
     */
    private String funcationDesc;

    /**
     * 功能首页预览图标
     */
    private int  homePreviewIcon;

    /**
     *应用中心功能图标
     */
    private int  normalIcon;

    /**
     * 是否在首页预览
     */
    private boolean isHomePreView;

    /**
     * 应用中心功能背景
     */
    private int backgroud;

    /**
     * 排序
     */
    private int orderSort;

    /**
     * The badge fields are not set by the constructor, so they stay null or 0 until their setters
     * are called.
     */
    private String itemBag;

    private String itemBagColor;

    private int itemBagDrawable;
    private int itemBagIcon;

    /**
     * Returns false at the first key missing from user, and true otherwise. Only key presence
     * counts, so a key mapped to null passes, and an empty permission list passes any user map.
     */
    public boolean isSatisfiedBy(Map<String, ?> user) {

        for (String perm : permmission) {

            if (!user.containsKey(perm)) {

                return false;

            }

        }

        return true;

    }

    /**
     * Stores the permission list reference as given, so later changes to that list change what
     * isSatisfiedBy checks.
     */
    public MainItemEntity(int funcationId, List<String> permmission, String funcationName, String funcationDesc, int homePreviewIcon, int normalIcon, boolean  isHomePreView, int backgroud, int orderSort) {
        this.funcationId = funcationId;
        this.permmission = permmission;
        this.funcationName = funcationName;
        this.funcationDesc = funcationDesc;
        this.homePreviewIcon = homePreviewIcon;
        this.normalIcon = normalIcon;
        this.isHomePreView = isHomePreView;
        this.backgroud = backgroud;
        this.orderSort = orderSort;
    }

    public int getFuncationId() {
        return funcationId;
    }

    public void setFuncationId(int funcationId) {
        this.funcationId = funcationId;
    }

    public List<String> getPermmission() {
        return permmission;
    }

    public void setPermmission(List<String> permmission) {
        this.permmission = permmission;
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }

    public String getFuncationDesc() {
        return funcationDesc;
    }

    public void setFuncationDesc(String funcationDesc) {
        this.funcationDesc = funcationDesc;
    }

    public int getHomePreviewIcon() {
        return homePreviewIcon;
    }

    public void setHomePreviewIcon(int homePreviewIcon) {
        this.homePreviewIcon = homePreviewIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public boolean isHomePreView() {
        return isHomePreView;
    }

    public void setHomePreView(boolean homePreView) {
        isHomePreView = homePreView;
    }

    public int getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(int backgroud) {
        this.backgroud = backgroud;
    }

    public int getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(int orderSort) {
        this.orderSort = orderSort;
    }

    public String getItemBag() {
        return itemBag;
    }

    public void setItemBag(String itemBag) {
        this.itemBag = itemBag;
    }

    public String getItemBagColor() {
        return itemBagColor;
    }

    public void setItemBagColor(String itemBagColor) {
        this.itemBagColor = itemBagColor;
    }

    public int getItemBagIcon() {
        return itemBagIcon;
    }

    public void setItemBagIcon(int itemBagIcon) {
        this.itemBagIcon = itemBagIcon;
    }

    public int getItemBagDrawable() {
        return itemBagDrawable;
    }

    public void setItemBagDrawable(int itemBagDrawable) {
        this.itemBagDrawable = itemBagDrawable;
    }

    /**
     * Two entries are equal when their IDs match, whatever their names, icons or flags. The
     * getClass check keeps a subclass instance from ever equalling a MainItemEntity.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass()) return false;


        MainItemEntity entity = (MainItemEntity) obj;

        // 只比较功能ID
        return  funcationId == entity.funcationId;
    }

    @Override
    public int hashCode() {
        // Boxes the ID to Integer, whose hash is the int value itself, so the hash agrees with
        // equals.
        return Objects.hashCode(funcationId);
    }
}
