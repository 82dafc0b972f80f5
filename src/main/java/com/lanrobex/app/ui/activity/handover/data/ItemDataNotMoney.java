/*
 * Marks a second handover row type; adds nothing to NewHandOverItemThirdData.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class ItemDataNotMoney extends NewHandOverItemThirdData {
}
