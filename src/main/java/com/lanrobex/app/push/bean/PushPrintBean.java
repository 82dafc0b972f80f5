package com.lanrobex.app.push.bean;

/**
 * A push message for the printer: a ticket to print (printcontent) or a command (custommsg).
 */
public class PushPrintBean {
    private PrintContent printcontent;
    private CustomOpMsgBean custommsg;

    public PrintContent getPrintcontent() {
        return printcontent;
    }

    public void setPrintcontent(PrintContent printcontent) {
        this.printcontent = printcontent;
    }

    public CustomOpMsgBean getCustommsg() {
        return custommsg;
    }
}
