/*
 * Presets the modulebase filter's one constructor argument to 2 and adds nothing else.
 */
package com.lanrobex.app.common.util;

/** 金额输入（两位小数），同 modulebase 的 CashierInputFilter */
public class CashierInputFilter extends com.selsalor.modulebase.utils.CashierInputFilter {

    public CashierInputFilter() {
        super(2);
    }
}
