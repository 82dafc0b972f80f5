/*
 * Callback for file transfers: it receives the finished file, a failure message, progress and the
 * total length.
 */
package com.selsalor.app.http;

import java.io.File;

public interface SmartFileCallback {

    void onSuccess(File file);

    void onFailure(String msg);

    void onProgress(long l);

    void onLength(long l);
}
