/*
 * A type with no fields or methods, so its instances carry no data.
 */
package com.lanrobex.app.net.http.response;

public class ProductStaffBean {
}
