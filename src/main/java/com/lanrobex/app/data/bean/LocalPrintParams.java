/*
 * Carries one local print configuration between Android components by implementing Parcelable.
 * Settings are changed through getters and setters. writeToParcel flattens every field into a
 * Parcel, and CREATOR rebuilds an object from one through the protected Parcel constructor. Both
 * sides must read and write the fields in the same order and with the same types, because a Parcel
 * holds no field names.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalPrintParams implements Parcelable {
    private boolean isPrintOpen = true;//是否开启打印
    private boolean isCloudDevice;//是否是云打印
    private String cloudDeviceId = "";
    private String cloudDeviceName = "";
    private String cloudDeviceSizeShow = "";
    /**
     * The defaults printNum 1, printInterval 1, printSize 58 and paperFeedLines 1 hold only for
     * objects made by the no-argument constructor; the Parcel constructor replaces every field
     * with what was written.
     */
    private int printNum = 1;
    private int printInterval = 1;
    private int printSize = 58;
    private int paperFeedLines = 1;
    private boolean isCutter = false;
    private String speechType = "无";
    private String PrintTemplateLogo = "";
    private String PrintTemplateQRCode = "";

    public LocalPrintParams() {
    }

    /**
     * Reads the thirteen fields in exactly the order writeToParcel writes them; adding or moving a
     * field on one side without the other makes every later read pick up the wrong bytes.
     */
    protected LocalPrintParams(Parcel in) {
        // Booleans travel as one byte each; any nonzero byte reads back as true, matching the 1 or
        // 0 written in writeToParcel.
        isPrintOpen = in.readByte() != 0;
        isCloudDevice = in.readByte() != 0;
        // A string field that was null when written comes back as null here, not as the
        // empty-string default.
        cloudDeviceId = in.readString();
        cloudDeviceName = in.readString();
        cloudDeviceSizeShow = in.readString();
        printNum = in.readInt();
        printInterval = in.readInt();
        printSize = in.readInt();
        paperFeedLines = in.readInt();
        isCutter = in.readByte() != 0;
        speechType = in.readString();
        PrintTemplateLogo = in.readString();
        PrintTemplateQRCode = in.readString();
    }

    public boolean isPrintOpen() {
        return isPrintOpen;
    }

    public void setPrintOpen(boolean printOpen) {
        isPrintOpen = printOpen;
    }

    public boolean isCloudDevice() {
        return isCloudDevice;
    }

    public void setCloudDevice(boolean cloudDevice) {
        isCloudDevice = cloudDevice;
    }

    public String getCloudDeviceId() {
        return cloudDeviceId;
    }

    public void setCloudDeviceId(String cloudDeviceId) {
        this.cloudDeviceId = cloudDeviceId;
    }

    public String getCloudDeviceName() {
        return cloudDeviceName;
    }

    public void setCloudDeviceName(String cloudDeviceName) {
        this.cloudDeviceName = cloudDeviceName;
    }

    public String getCloudDeviceSizeShow() {
        return cloudDeviceSizeShow;
    }

    public void setCloudDeviceSizeShow(String cloudDeviceSizeShow) {
        this.cloudDeviceSizeShow = cloudDeviceSizeShow;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public int getPrintInterval() {
        return printInterval;
    }

    public void setPrintInterval(int printInterval) {
        this.printInterval = printInterval;
    }

    public int getPrintSize() {
        return printSize;
    }

    public void setPrintSize(int printSize) {
        this.printSize = printSize;
    }

    public int getPaperFeedLines() {
        return paperFeedLines;
    }

    public void setPaperFeedLines(int paperFeedLines) {
        this.paperFeedLines = paperFeedLines;
    }

    public boolean isCutter() {
        return isCutter;
    }

    public void setCutter(boolean cutter) {
        isCutter = cutter;
    }

    public String getSpeechType() {
        return speechType;
    }

    public void setSpeechType(String speechType) {
        this.speechType = speechType;
    }

    public String getPrintTemplateLogo() {
        return PrintTemplateLogo;
    }

    public void setPrintTemplateLogo(String printTemplateLogo) {
        PrintTemplateLogo = printTemplateLogo;
    }

    public String getPrintTemplateQRCode() {
        return PrintTemplateQRCode;
    }

    public void setPrintTemplateQRCode(String printTemplateQRCode) {
        PrintTemplateQRCode = printTemplateQRCode;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<LocalPrintParams> CREATOR = new Creator<LocalPrintParams>() {
        @Override
        public LocalPrintParams createFromParcel(Parcel in) {
            return new LocalPrintParams(in);
        }

        @Override
        public LocalPrintParams[] newArray(int size) {
            return new LocalPrintParams[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors or other special objects, which
        // fits because only bytes, ints and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPrintOpen ? 1 : 0));
        dest.writeByte((byte) (isCloudDevice ? 1 : 0));
        dest.writeString(cloudDeviceId);
        dest.writeString(cloudDeviceName);
        dest.writeString(cloudDeviceSizeShow);
        dest.writeInt(printNum);
        dest.writeInt(printInterval);
        dest.writeInt(printSize);
        dest.writeInt(paperFeedLines);
        dest.writeByte((byte) (isCutter ? 1 : 0));
        dest.writeString(speechType);
        dest.writeString(PrintTemplateLogo);
        dest.writeString(PrintTemplateQRCode);
    }
}
