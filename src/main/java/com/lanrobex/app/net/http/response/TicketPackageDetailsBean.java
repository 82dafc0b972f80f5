/*
 * Empty Serializable response type: it declares no fields, so an instance carries no data.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

public class TicketPackageDetailsBean implements Serializable {
}
