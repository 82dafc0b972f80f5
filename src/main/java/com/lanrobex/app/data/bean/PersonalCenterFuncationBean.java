/*
 * Declares an empty class with no fields and no methods.
 */
package com.lanrobex.app.data.bean;

public class PersonalCenterFuncationBean {
}
