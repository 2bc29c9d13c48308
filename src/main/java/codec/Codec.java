/*
 * Converts bytes to Base64 text and back with java.util.Base64; decode throws
 * IllegalArgumentException on malformed text.
 */
package codec;

import java.util.Base64;

/**
 * Base64 编解码（标准字母表，不换行）
 */
public class Codec {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
