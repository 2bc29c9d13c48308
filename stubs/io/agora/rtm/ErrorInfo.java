package io.agora.rtm;

/**
 * Stands for io.agora.rtm.ErrorInfo of the Agora RTM SDK 1.x (not served): an error code and its
 * description.
 */
public class ErrorInfo {

    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
