/*
 * Holds a list of bookable goods entries, each with name, id, service mode, room, price, type and
 * image, plus a public isSelected flag that sits beside those values; the wrapper only exposes the
 * list.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;
import java.util.List;

public class ReservationGoodsBean {
    /**
     * Inside this class a bare List in an expression is read as this field, not as java.util.List,
     * because Java picks a variable over a type with the same simple name, so something like
     * List.of() written here would not reach the interface.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean implements Serializable {
        private String GoodsName;
        private String Id;
        private int ServiceMode;
        private String RoomName;
        private double Price;
        public boolean isSelected;
        private int GoodsType;
        private String GoodsImg;

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getServiceMode() {
            return ServiceMode;
        }

        public void setServiceMode(int serviceMode) {
            ServiceMode = serviceMode;
        }

        public String getRoomName() {
            return RoomName;
        }

        public double getPrice() {
            return Price;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getGoodsImg() {
            return GoodsImg;
        }
    }
}
