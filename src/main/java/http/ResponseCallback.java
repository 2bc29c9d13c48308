/*
 * Callback contract for HttpManager.request. onStart gets the configured connection before the
 * body is written, processResponse reads the reply, onFailure(Throwable) gets I/O errors, and
 * onFinish follows once a connection exists. ResponseHandler provides helpers for processResponse
 * and readFrom.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public interface ResponseCallback {

    void onStart(HttpURLConnection httpURLConnection);

    void onSuccess(int statusCode, Map<String, List<String>> headers, byte[] response);

    void onFailure(int statusCode, Map<String, List<String>> headers, byte[] failureResponse);

    void onProgressChanged(long oneByte, long totalLength);

    void onFinish();

    void onFailure(Throwable e);

    void processResponse(HttpURLConnection conn) throws IOException;

    byte[] readFrom(InputStream inputStream, long totalLength) throws IOException;

}
