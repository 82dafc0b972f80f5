// Stand-in for MMKV (com.tencent.mmkv): told when another process rewrote a multi-process store.
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
