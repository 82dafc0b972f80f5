// Stand-in for BGAQRCode: which barcode kinds the scanner decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL,
    ONE_DIMENSION,
    HIGH_FREQUENCY
}
