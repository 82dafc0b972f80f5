/*
 * Types the shared paged list as a page of FlavorBean groups.
 */
package com.lanrobex.app.data.bean;

public class SpecsGroupSelectBean extends CommonListBean<FlavorBean> {
}
