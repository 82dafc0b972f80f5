/*
 * Reads a card number from NFC tag intents delivered through foreground dispatch. initAdapter
 * builds a PendingIntent aimed back at the same activity. enable/disableForegroundDispatch switch
 * dispatch on and off, and readData extracts the number and reports it through OnEventListener.
 * The two nested interfaces map that single callback onto named methods for callers.
 */
package com.selsalor.modulebase.device;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;

import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;

/**
 * NFC 读卡：前台调度收到卡片后，从 Intent 里的 Tag 读出卡号。
 * m1Type 为 1 时读 M1 卡内写入的卡号（扇区 1 第 1 块，默认密钥），读不到时用卡片 UID；其它类型用卡片 UID。
 * 没有 NFC 时 initAdapter / 前台调度不做任何事。
 */
public class NfcManager {

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    public void initAdapter(Activity activity) {
        // Null here means the device has no NFC hardware; the PendingIntent then stays null, and
        // both dispatch methods do nothing.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) {
            LogUtils.v(" 设备不支持NFC ");
            return;
        }
        // SINGLE_TOP makes tag intents reach the running activity instead of starting a new copy.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 an explicit mutability flag is required, and it must be mutable because
        // the system adds the tag extras to the intent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
    }

    public void enableForegroundDispatch(Activity activity) {
        if (mNfcAdapter != null && mPendingIntent != null && mNfcAdapter.isEnabled()) {
            // Null filters and tech lists mean every discovered tag is dispatched to this
            // activity.
            mNfcAdapter.enableForegroundDispatch(activity, mPendingIntent, null, null);
        }
    }

    public void disableForegroundDispatch(Activity activity) {
        // Skips the enabled check so dispatch can still be turned off after the user disables NFC.
        if (mNfcAdapter != null && mPendingIntent != null) {
            mNfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * 读卡，结果回调 (是否成功, 卡号, m1Type, 说明)；不是 NFC 的 Intent 不回调
     */
    public void readData(Intent intent, int m1Type, OnEventListener listener) {
        if (intent == null || listener == null) {
            return;
        }
        String action = intent.getAction();
        // Any other intent, such as a normal launch, returns without calling the listener.
        if (!NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return;
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // A tag with no id reports failure with an empty card number.
        if (tag == null || tag.getId() == null) {
            listener.onCardResultListener(false, "", m1Type, "未读取到卡片");
            return;
        }
        String cardNo = null;
        // Only m1Type 1 tries the sector data; any other value goes straight to the UID.
        if (m1Type == 1) {
            cardNo = readM1CardNo(tag);
        }
        // An empty M1 read, where no byte was printable, also falls back to the UID.
        if (cardNo == null || cardNo.isEmpty()) {
            cardNo = toHex(tag.getId());
        }
        LogUtils.v(" NFC 卡号: " + cardNo);
        listener.onCardResultListener(true, cardNo, m1Type, "");
    }

    /** 读 M1 卡扇区 1 第 1 块中的卡号（可见字符），失败为 null */
    private String readM1CardNo(Tag tag) {
        // Null when the tag or the phone does not support MIFARE Classic.
        MifareClassic mifare = MifareClassic.get(tag);
        if (mifare == null) {
            return null;
        }
        try {
            mifare.connect();
            // Sector 1 is authenticated with the library's default key A; cards with a changed key
            // fail here and fall back to the UID.
            if (!mifare.authenticateSectorWithKeyA(1, MifareClassic.KEY_DEFAULT)) {
                return null;
            }
            // sectorToBlock returns the index of the first block in sector 1, so one 16-byte block
            // is read.
            byte[] data = mifare.readBlock(mifare.sectorToBlock(1));
            StringBuilder builder = new StringBuilder();
            for (byte b : data) {
                // Keeps printable ASCII without space: bytes 0x80 and above are negative in Java
                // and fail the first test.
                if (b > 0x20 && b < 0x7f) {
                    builder.append((char) b);
                }
            }
            return builder.toString();
        } catch (IOException e) {
            LogUtils.e(" 读M1卡失败: " + e.getMessage());
            return null;
        } finally {
            // Closed in finally so the tag is released on every path, including the early return
            // after a failed authentication.
            try {
                mifare.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masked to unsigned and written as two uppercase digits: bytes 0x04, 0xA1 give
            // "04A1".
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    /** 读 M1 卡回调 */
    public interface M1ReadCallback extends OnEventListener {
        void onReadM1Data(boolean ok, String cardNo, int code, String error);

        @Override
        default void onCardResultListener(boolean ok, String cardNo, int code, String error) {
            // The default method lets implementers override only onReadM1Data while readData still
            // calls onCardResultListener.
            onReadM1Data(ok, cardNo, code, error);
        }
    }

    /** 读卡回调 */
    public interface BadgeCallBack extends OnEventListener {
        void onCallBack(boolean status, String cardNo, int type, String swipeType);

        @Override
        default void onCardResultListener(boolean status, String cardNo, int type, String swipeType) {
            // Same adapter pattern: readData's fourth argument, the error text, arrives here as
            // swipeType.
            onCallBack(status, cardNo, type, swipeType);
        }
    }
}
