/*
 * Types the shared paged list as a page of RestaurantEquipmentListBean entries.
 */
package com.lanrobex.app.data.bean;

public class EquipmentBean extends CommonListBean<RestaurantEquipmentListBean> {
}
