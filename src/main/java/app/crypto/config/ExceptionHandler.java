/*
 * Maps a Throwable to an ApiError that holds a numeric code and a localized message string. An
 * HTTP status gives code 1003; an unknown host, timeout or socket failure gives 1002; a JSON parse
 * error gives 1001; a TLS handshake failure gives 1005; and anything else gives 1000. A
 * ServerException keeps its own code and message. The order of the instanceof checks decides which
 * message wins.
 */
package app.crypto.config;

import com.google.gson.JsonParseException;
import com.dravano.platform.R;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import ui.AppContextUtils;
import util.Logger;

import com.google.gson.stream.MalformedJsonException;

public class ExceptionHandler {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    public static ApiError handleException(Throwable e) {
        Logger.error("ExceptionHandle", "e.toString = " + e.toString());
        ApiError ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ApiError(e, 1003);
            // Several statuses share one message, but all of them keep code 1003. For example, 401
            // and 503 both give the server-error string, while an unlisted status such as 418
            // falls to the generic network-error string.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    ex.message = AppContextUtils.getString(R.string.base_server_error);
                    break;
                case NOT_FOUND:
                    ex.message = AppContextUtils.getString(R.string.base_interface_not_found);
                    break;
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                    ex.message = AppContextUtils.getString(R.string.base_request_timed_out);
                    break;
                default:
                    ex.message = AppContextUtils.getString(R.string.base_net_error);
                    break;
            }
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ApiError(e, 1002);
            ex.message = AppContextUtils.getString(R.string.base_net_error);
            return ex;
        } else if ((e instanceof SocketTimeoutException || e instanceof SocketException) && !(e instanceof ConnectException)) {
            ex = new ApiError(e, 1002);
            ex.message = AppContextUtils.getString(R.string.base_request_timed_out);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiError(e, 1002);
            ex.message = AppContextUtils.getString(R.string.base_connection_failed);
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiError(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            ex = new ApiError(e, 1001);
            ex.message = AppContextUtils.getString(R.string.base_parse_error);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiError(e, 1005);
            ex.message = AppContextUtils.getString(R.string.base_certificate_failed);
            return ex;
        } else {
            ex = new ApiError(e, 1000);
            ex.message = AppContextUtils.getString(R.string.base_unknown_error);
            return ex;
        }
    }

    /**
     * The constructor passes the original throwable as the cause, so getMessage() returns the
     * cause's toString(); the localized text callers use is the public message field.
     */
    public static class ApiError extends Exception {
        public ApiError(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        public int code;
        public String message;
    }


    /**
     * Its code and message fields are separate from Throwable's own message, and handleException
     * reads only these fields.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }
}
