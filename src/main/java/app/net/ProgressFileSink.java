/*
 * Wraps a file upload body so that writing it reports progress to an ApiSubscriber. writeTo sends
 * the file through a counting sink built by wrapWithProgress. Each write on that sink adds up the
 * bytes and calls the subscriber's reportProgress with the total so far. Length and media type
 * come from the wrapped file body.
 */
package app.net;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressFileSink extends RequestBody {
    public final RequestBody fileSink;

    public ApiSubscriber<?> callback;
    public BufferedSink bufferedSink;

    public ProgressFileSink(MediaType contentType, File list, ApiSubscriber<?> callback) {
        fileSink = RequestBody.create(contentType, list);
        this.callback = callback;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given, so a retried or redirected request gets the body too.
        bufferedSink = Okio.buffer(wrapWithProgress(sink));

        fileSink.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through the counting sink, so the last
        // bytes are counted too.
        bufferedSink.flush();
    }


    @Override
    public long contentLength() throws IOException {
        return fileSink.contentLength();
    }

    @Override
    public MediaType contentType() {
        return fileSink.contentType();
    }

    /**
     * Wraps the sink so that every write reports the bytes written so far.
     */
    public final Sink wrapWithProgress(Sink sink) {
        return new ForwardingSink(sink) {
            // The counters belong to each wrapper, so every writeTo call counts from zero.
            long totalBytes = 0;
            long contentLength = 0;
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is looked up on the first write, and again on any write while it is
                // still zero.
                if (contentLength == 0) {
                    contentLength = ProgressFileSink.this.contentLength();
                }
                totalBytes += byteCount;
                if (callback != null)
                    callback.reportProgress(totalBytes, contentLength);
            }
        };
    }
}
