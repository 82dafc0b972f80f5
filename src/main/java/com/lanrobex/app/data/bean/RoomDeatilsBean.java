/*
 * Wraps a room's details and an image domain string. RoomInfo is a nested RoomInfoBean carrying
 * the room's status, restaurant code type, code and code path, QR code URL, id, name and region
 * id; only plain getters and setters are present and nothing is derived.
 */
package com.lanrobex.app.data.bean;

public class RoomDeatilsBean {

    /**
     * RoomInfo : {"RoomStatus":0,"RestaurantCodeType":0,"RestaurantCode":"string","RestaurantCodePath":"string","QRCodeUrl":"string","Id":"string","RoomName":"string","RegionID":"string"}
     * ImageDomain : string
     */

    private RoomInfoBean RoomInfo;
    /**
     * ImageDomain starts as "", but RoomInfo above has no initializer, so getRoomInfo returns null
     * until setRoomInfo is called.
     */
    private String ImageDomain = "";

    public RoomInfoBean getRoomInfo() {
        return RoomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        RoomInfo = roomInfo;
    }

    public String getImageDomain() {
        return ImageDomain;
    }

    public void setImageDomain(String imageDomain) {
        ImageDomain = imageDomain;
    }

    /**
     * Every String here starts as "" and both ints at 0, so a fresh instance returns no nulls
     * until a setter stores one.
     */
    public static class RoomInfoBean {
        /**
         * RoomStatus : 0
         * RestaurantCodeType : 0
         * RestaurantCode : string
         * RestaurantCodePath : string
         * QRCodeUrl : string
         * Id : string
         * RoomName : string
         * RegionID : string
         */

        private int RoomStatus;
        /**
         * RoomStatus and RestaurantCodeType are int codes whose values this class does not define
         * or check.
         */
        private int RestaurantCodeType;
        private String RestaurantCode = "";
        private String RestaurantCodePath = "";
        private String QRCodeUrl = "";
        private String Id = "";
        private String RoomName = "";
        private String RegionID = "";

        public int getRoomStatus() {
            return RoomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            RoomStatus = roomStatus;
        }

        public int getRestaurantCodeType() {
            return RestaurantCodeType;
        }

        public void setRestaurantCodeType(int restaurantCodeType) {
            RestaurantCodeType = restaurantCodeType;
        }

        public String getRestaurantCode() {
            return RestaurantCode;
        }

        public void setRestaurantCode(String restaurantCode) {
            RestaurantCode = restaurantCode;
        }

        public String getRestaurantCodePath() {
            return RestaurantCodePath;
        }

        public void setRestaurantCodePath(String restaurantCodePath) {
            RestaurantCodePath = restaurantCodePath;
        }

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }

        public void setQRCodeUrl(String QRCodeUrl) {
            // The parameter has the same name as the field, so this. is needed; without it the
            // assignment would set the parameter to itself and the field would stay "".
            this.QRCodeUrl = QRCodeUrl;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String roomName) {
            RoomName = roomName;
        }

        public String getRegionID() {
            return RegionID;
        }

        public void setRegionID(String regionID) {
            RegionID = regionID;
        }
    }
}
