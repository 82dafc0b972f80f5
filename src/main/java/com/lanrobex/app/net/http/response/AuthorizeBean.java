package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * Reply of NewGetAuthorizeByCompCode: the company's system (Model) and, for CompType 2, the
 * experience accounts to choose from (List).
 */
public class AuthorizeBean {
    private ModelBean Model;
    private List<ListBean> List;

    public ModelBean getModel() {
        return Model;
    }

    public List<ListBean> getList() {
        return List;
    }

    public static class ModelBean {
        /** 3 = this system; 0 = moved to another app. */
        private int SystemType;
        private String InterfaceUrl;
        /** 1, 2 = experience company. */
        private int CompType;

        public int getSystemType() {
            return SystemType;
        }

        public String getInterfaceUrl() {
            return InterfaceUrl;
        }

        public int getCompType() {
            return CompType;
        }
    }

    public static class ListBean {
        private String CompCode;
        private String VersionName;
        public boolean isSelected;
        public boolean isLastItem;

        public String getCompCode() {
            return CompCode;
        }

        public String getVersionName() {
            return VersionName;
        }
    }
}
