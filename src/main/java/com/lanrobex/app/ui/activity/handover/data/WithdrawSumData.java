/*
 * Gives withdraw-sum rows their own type; it adds nothing to NewHandOverItemThirdData.
 */
package com.lanrobex.app.ui.activity.handover.data;

public class WithdrawSumData extends NewHandOverItemThirdData {
}
