package app.sign;

/**
 * 签名串拼接
 */
public class SignHelper {

    // Joins the parts in order with no separator.
    public static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
