package app.analytics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.Logger;

public class EventUploader {

    public static final OkHttpClient client = new OkHttpClient();
    public static final ThreadPoolHolder pool = new ThreadPoolHolder();

    /**
     * Posts the event lines to the custom endpoint when one is set, else to the collector address
     * in EventBuffer. Sends run one at a time on the pool's thread; a failure is only logged in
     * debug, and the events are not kept.
     */
    public static void upload(final String data) {
        final String url = CustomEndpoint.url != null ? CustomEndpoint.url : EventBuffer.getContent();
        pool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                NetSenderResponse result = new NetSenderResponse(url, data);
                try {
                    Request request = new Request.Builder().url(url)
                            .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), data)).build();
                    try (Response response = client.newCall(request).execute()) {
                        result.setResponseCode(response.code());
                        result.setServerResponse(response.body().string());
                        result.setSendSuccessfully(response.isSuccessful());
                    }
                } catch (Exception e) {
                    result.setException(e);
                }
                if (AnalyticsAgent.debug) {
                    Logger.debug("EventUploader", result.toString());
                }
            }
        });
    }
}
