package app.analytics;

public class StatusCodes {

    public static final String[] names = {"SUCCESS", "FAIL", "CANCEL"};

    /**
     * Codes other than 0, 1 and 2 map to "NA".
     */
    public static String statusName(byte status) {
        return status >= 0 && status < names.length ? names[status] : "NA";
    }
}
