/*
 * Builds a random string of the given length, each character drawn uniformly by SecureRandom from
 * the 36 lowercase letters and digits; a length of zero gives an empty string.
 */
package random;

import java.security.SecureRandom;

/**
 * 随机字符串：小写字母和数字
 */
public class RandomUtil {

    public static final String BASE_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    public static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(BASE_CHARS.charAt(RANDOM.nextInt(BASE_CHARS.length())));
        }
        return sb.toString();
    }
}
