/*
 * Gives member-detail rows their own type; it adds nothing to NewHandOverItemThirdData.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class NewMemberDetailsData extends NewHandOverItemThirdData {
}
