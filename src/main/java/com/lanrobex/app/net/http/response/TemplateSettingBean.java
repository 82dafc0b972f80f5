/*
 * Holds one PrintTemplateBean in the capitalised field TicketTemplate, with a plain getter and
 * setter.
 */
package com.lanrobex.app.net.http.response;

public class TemplateSettingBean {
    private PrintTemplateBean TicketTemplate;

    public PrintTemplateBean getTicketTemplate() {
        return TicketTemplate;
    }

    public void setTicketTemplate(PrintTemplateBean ticketTemplate) {
        TicketTemplate = ticketTemplate;
    }
}
