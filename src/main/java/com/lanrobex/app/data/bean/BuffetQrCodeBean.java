/*
 * Holds a page of QR code records: a total count, an image domain, a QR code URL and a list of
 * nested ListBean entries. Each entry carries an id, a code number, an image path, a pattern, a
 * room id and a generate flag. The class and its entry type only store what their setters are
 * given.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BuffetQrCodeBean implements Serializable {
    /**
     * total is kept separately from list, and nothing here makes it equal list.size(). The list
     * itself stays null until setList is called, even though the constructor initialises the two
     * String fields.
     */
    private int total;
    private String ImageDomain;
    private String QrCodeUrl;
    /**
     * Element type is the nested ListBean, which implements Serializable as well.
     */
    private List<ListBean> list;

    public BuffetQrCodeBean() {
        ImageDomain = "";
        QrCodeUrl = "";
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getImageDomain() {
        return ImageDomain;
    }

    public void setImageDomain(String imageDomain) {
        ImageDomain = imageDomain;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        QrCodeUrl = qrCodeUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Id : 1E874D467DDD94D68DB8CF6ED0F753F8
         * QRCodeNumber : 1221
         * QRCodePath : D578C206AFAF2B86F8A77D0ED3E841BC.jpeg
         * Pattern : 1
         */

        private String Id;
        private String QRCodeNumber;
        private String QRCodePath;
        private int Pattern;
        private String RoomID;
        private int GenerateType;// 1生成二维码  0不生成二维码

        /**
         * Only the four String fields are initialised. Pattern and GenerateType keep the int
         * default 0, so an entry built without setters reads as "no QR code generated" under the
         * GenerateType convention noted on that field.
         */
        public ListBean() {
            Id = "";
            QRCodeNumber = "";
            QRCodePath = "";
            RoomID = "";
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getQRCodeNumber() {
            return QRCodeNumber;
        }

        public void setQRCodeNumber(String QRCodeNumber) {
            this.QRCodeNumber = QRCodeNumber;
        }

        public String getQRCodePath() {
            return QRCodePath;
        }

        public void setQRCodePath(String QRCodePath) {
            this.QRCodePath = QRCodePath;
        }

        public int getPattern() {
            return Pattern;
        }

        public void setPattern(int pattern) {
            Pattern = pattern;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String roomID) {
            RoomID = roomID;
        }

        public int getGenerateType() {
            return GenerateType;
        }

        public void setGenerateType(int generateType) {
            GenerateType = generateType;
        }
    }
}
