/*
 * Static helpers for ResponseCallback implementations. handleResponse sends a 2xx reply's input
 * stream to onSuccess and any other status's error stream to onFailure, reading each one through
 * the callback's readFrom. readStream copies a stream into a byte array in chunks of up to 8192
 * bytes and reports each chunk to onProgressChanged.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class ResponseHandler {

    public static void handleResponse(ResponseCallback handler, HttpURLConnection urlConnection) throws IOException {
        int responseCode = urlConnection.getResponseCode();
        // This is -1 when the server sends no length, so progress listeners may receive -1 as the
        // total.
        long totalLength = urlConnection.getContentLength();
        Map<String, List<String>> headers = urlConnection.getHeaderFields();

        // Only 200 to 299 count as success. Example: 204 goes to onSuccess, while 404 or an
        // unfollowed 3xx goes to onFailure.
        if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            try (InputStream inputStream = urlConnection.getInputStream()) {
               byte[] response =  handler.readFrom(inputStream, totalLength);
               handler.onSuccess(responseCode, headers, response);
            }
        } else {
            // getErrorStream can return null. try-with-resources skips close on null, and
            // readStream returns an empty array for it.
            try (InputStream inputStream = urlConnection.getErrorStream()) {
                byte[] failureResponse = handler.readFrom(inputStream, totalLength);
                handler.onFailure(responseCode, headers, failureResponse);
            }
        }
    }


    public static byte[] readStream(ResponseCallback handler,
                               InputStream inputStream,
                               long totalLength) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }

        ByteArrayOutputStream bigBytes = new ByteArrayOutputStream();
        int oneByte = 0;
        byte[] bytes = new byte[8192];
        while ((oneByte = inputStream.read(bytes, 0, bytes.length)) != -1) {
            bigBytes.write(bytes, 0, oneByte);
            // The value passed is the size of this chunk, not a running total. Example: a
            // 20000-byte body read in full chunks reports 8192, 8192, 3616.
            handler.onProgressChanged(oneByte, totalLength);
        }
        // Flush and close have no effect on a ByteArrayOutputStream, and toByteArray still works
        // after them.
        bigBytes.flush();
        bigBytes.close();

        return bigBytes.toByteArray();
    }


}
