// Stand-in for MMKV (com.tencent.mmkv): key-value store kept in memory and written to one file per id under <filesDir>/mmkv, no native code.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static final int SINGLE_PROCESS_MODE = 1;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final int MAGIC = 0x4D4D4B56;
    private static final byte BOOL = 'Z', INT = 'I', LONG = 'J', FLOAT = 'F', DOUBLE = 'D', STRING = 'S', BYTES = 'B', STRING_SET = 'T';

    private static String rootDir;
    private static MMKVHandler handler;
    private static MMKVContentChangeNotification contentChangeNotification;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final int mode;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private long knownModified;
    private long knownLength;

    private MMKV(String mmapID, int mode) {
        this.mmapID = mmapID;
        this.mode = mode;
        this.file = new File(rootDir, mmapID);
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            // Stores opened under another root belong to that root.
            if (!dir.getAbsolutePath().equals(rootDir)) {
                instances.clear();
            }
            rootDir = dir.getAbsolutePath();
        }
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + rootDir);
        return rootDir;
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static void registerContentChangeNotify(MMKVContentChangeNotification notification) {
        contentChangeNotification = notification;
    }

    /** Every change is already on disk, so exiting only drops the open instances. */
    public static void onExit() {
        synchronized (instances) {
            instances.clear();
        }
    }

    public static MMKV defaultMMKV() {
        return open(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return open(mmapID, mode);
    }

    private static MMKV open(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (instances) {
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, mode);
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    /** A Parcelable is kept as its marshalled Parcel bytes. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    /**
     * Values keep their Java type, so reading a key as another kind gives the default, or a
     * converted value for numbers; MMKV stores untyped bytes and reinterprets them instead.
     */
    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object value = get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : defaultValue;
    }

    /** Rebuilds the object through the class's CREATOR; null when absent or unreadable. */
    @SuppressWarnings("unchecked")
    public <T> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return (T) creator.createFromParcel(parcel);
        } catch (Exception e) {
            log(MMKVLogLevel.LevelError, "decodeParcelable", mmapID + ": " + key + " " + e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void remove(String key) {
        reloadIfChangedOutside();
        if (values.remove(key) != null) {
            save();
        }
    }

    /** Copies every entry of the preferences file in; returns how many were copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        reloadIfChangedOutside();
        Map<String, ?> all = preferences.getAll();
        if (all.isEmpty()) {
            return 0;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set) {
                Set<String> copy = new LinkedHashSet<>();
                for (Object item : (Set<?>) value) {
                    copy.add(String.valueOf(item));
                }
                value = copy;
            }
            if (entry.getKey() != null && value != null) {
                values.put(entry.getKey(), value);
            }
        }
        save();
        return all.size();
    }

    private synchronized boolean put(String key, Object value) {
        reloadIfChangedOutside();
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private Object get(String key) {
        reloadIfChangedOutside();
        return values.get(key);
    }

    /** A multi-process store rereads its file when another process rewrote it. */
    private void reloadIfChangedOutside() {
        // Another process's write is noticed only when the file's modification time or length
        // differs from this instance's last load or save, and no file lock is taken, unlike MMKV's
        // multi-process mode, which locks the file.
        if (mode != MULTI_PROCESS_MODE || (file.lastModified() == knownModified && file.length() == knownLength)) {
            return;
        }
        values.clear();
        load();
        if (contentChangeNotification != null) {
            contentChangeNotification.onContentChangedByOuterProcess(mmapID);
        }
    }

    private void load() {
        knownModified = file.lastModified();
        knownLength = file.length();
        if (!file.exists()) {
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "load", mmapID + ": " + e);
            return;
        }
        if (data.length < 16) {
            if (recoverStrategic(true) == MMKVRecoverStrategic.OnErrorDiscard || data.length < 8) {
                return;
            }
        } else {
            CRC32 crc = new CRC32();
            crc.update(data, 0, data.length - 8);
            long stored = 0;
            for (int i = data.length - 8; i < data.length; i++) {
                stored = (stored << 8) | (data[i] & 0xFF);
            }
            if (stored != crc.getValue() && recoverStrategic(false) == MMKVRecoverStrategic.OnErrorDiscard) {
                return;
            }
        }
        // Entries read before any damage are kept.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            if (in.readInt() != MAGIC) {
                log(MMKVLogLevel.LevelError, "load", mmapID + ": not an MMKV file");
                return;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                values.put(key, readValue(in));
            }
        } catch (IOException | RuntimeException e) {
            log(MMKVLogLevel.LevelWarning, "load", mmapID + ": recovered " + values.size() + " entries, " + e);
        }
    }

    private MMKVRecoverStrategic recoverStrategic(boolean lengthError) {
        log(MMKVLogLevel.LevelError, "load", mmapID + (lengthError ? ": file length error" : ": CRC check failed"));
        if (handler == null) {
            return MMKVRecoverStrategic.OnErrorDiscard;
        }
        return lengthError ? handler.onMMKVFileLengthError(mmapID) : handler.onMMKVCRCCheckFail(mmapID);
    }

    /**
     * Every change rewrites the whole store to a temporary file, syncs it to disk and renames it
     * over the old one, unlike MMKV, which appends to a memory-mapped file.
     */
    private boolean save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(MAGIC);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
            CRC32 crc = new CRC32();
            crc.update(bytes.toByteArray());
            out.writeLong(crc.getValue());
        } catch (IOException e) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes.toByteArray());
            out.getFD().sync();
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "save", mmapID + ": " + e);
            return false;
        }
        if (!tmp.renameTo(file)) {
            log(MMKVLogLevel.LevelError, "save", mmapID + ": rename failed");
            return false;
        }
        knownModified = file.lastModified();
        knownLength = file.length();
        return true;
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Boolean) {
            out.writeByte(BOOL);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) value);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else {
            Set<?> set = (Set<?>) value;
            out.writeByte(STRING_SET);
            out.writeInt(set.size());
            for (Object item : set) {
                writeString(out, (String) item);
            }
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case BOOL:
                return in.readBoolean();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return readString(in);
            case BYTES:
                byte[] data = new byte[readLength(in)];
                in.readFully(data);
                return data;
            case STRING_SET:
                int size = readLength(in);
                Set<String> set = new LinkedHashSet<>();
                for (int i = 0; i < size; i++) {
                    set.add(readString(in));
                }
                return set;
            default:
                throw new IOException("unknown value type " + type);
        }
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(data.length);
        out.write(data);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] data = new byte[readLength(in)];
        in.readFully(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static int readLength(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > in.available()) {
            throw new IOException("bad length " + length);
        }
        return length;
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        if (handler != null && handler.wantLogRedirecting()) {
            handler.mmkvLog(level, "MMKV.java", 0, function, message);
            return;
        }
        int priority = level == MMKVLogLevel.LevelError ? Log.ERROR : level == MMKVLogLevel.LevelWarning ? Log.WARN : Log.INFO;
        Log.println(priority, "MMKV", "<" + function + "> " + message);
    }
}
