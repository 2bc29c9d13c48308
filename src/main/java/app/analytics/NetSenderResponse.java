/*
 * Records the outcome of sending data to a URL: the payload, response code, server reply, any
 * exception and a success flag. Callers fill it in through the setters, and toString prints every
 * field for logging.
 */
package app.analytics;

public class NetSenderResponse {


    public Exception exception;


    public String url;


    /**
     * Stays 0 until setResponseCode is called.
     */
    public int responseCode;

    /**
     * To check whether operation successfully performed or not
     **/
    public Boolean sendSuccessfully;


    public String serverResponse;

    public String data;


    /**
     * Success starts false, so a response whose sender never marks it successful reads as a
     * failure.
     */
    public NetSenderResponse(String url, String data) {
        this.url = url;
        this.data = data;
        this.sendSuccessfully = false;
    }


    /**
     * @return the sendSuccessfully
     */
    public Boolean getSendSuccessfully() {
        return sendSuccessfully;
    }

    /**
     * @return the serverResponse
     */
    public String getServerResponse() {
        return serverResponse;
    }

    public void setException(final Exception e) {
        this.exception = e;
    }



    public void setResponseCode(final int n) {
        this.responseCode = n;
    }



    public void setSendSuccessfully(final Boolean bool) {
        this.sendSuccessfully = bool;
    }


    public void setServerResponse(final String data) {
        this.serverResponse = data;
    }



    public void setUrl(final String url) {
        this.url = url;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "NetSenderResponse [exception=" + exception + ", sendSuccessfully=" + sendSuccessfully + ", serverResponse=" + serverResponse + ", data=" + data
                + ", url=" + url + ", responseCode=" + responseCode + "]";
    }
}
