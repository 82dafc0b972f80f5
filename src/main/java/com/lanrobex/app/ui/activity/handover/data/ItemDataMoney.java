/*
 * Marks a handover row type; adds nothing to NewHandOverItemThirdData.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class ItemDataMoney extends NewHandOverItemThirdData {
}
