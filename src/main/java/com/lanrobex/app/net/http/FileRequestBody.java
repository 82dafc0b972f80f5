/*
 * Wraps another OkHttp request body so the bytes it writes are counted and upload progress reaches
 * a listener. writeTo sends the wrapped body's output through a counting ForwardingSink. After
 * each write, that sink posts the running byte total and the cached content length through
 * NetClient's delivery, and the posted task then calls the listener.
 */
package com.lanrobex.app.net.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileRequestBody extends RequestBody {

    private RequestBody mRequestBody;
    private LoadingListener mLoadingListener;
    private long mContentLength;


    public FileRequestBody(RequestBody requestBody, LoadingListener listener) {
        mRequestBody = requestBody;
        mLoadingListener = listener;
    }

    @Override
    public long contentLength() {
        try {
            // Zero also means "not fetched yet", so a body that reports zero length is asked again
            // on every call; an IOException gives -1, meaning unknown.
            if (mContentLength == 0) {
                mContentLength = mRequestBody.contentLength();
            }
            return mContentLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ByteSink(sink));
        mRequestBody.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the Okio buffer into ByteSink, so the last chunk is
        // written and reported before writeTo returns.
        bufferedSink.flush();
    }

    // Counts the bytes written through it and reports the progress to the listener.
    private final class ByteSink extends ForwardingSink {

        private long mByteLength = 0;

        ByteSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is added only after the delegate write returns, so a write that throws is
            // never counted.
            mByteLength += byteCount;
            runOnUiThread(mByteLength, contentLength());
        }
    }

    private void runOnUiThread(final long currentLength, final long contentLength) {
        NetClient.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked when the posted task runs, not when it is posted.
                if (mLoadingListener != null) {
                    mLoadingListener.onProgress(currentLength, contentLength);
                }
            }
        });
    }

    public interface LoadingListener {

        void onProgress(long currentLength, long contentLength);
    }
}
