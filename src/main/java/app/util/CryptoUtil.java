/*
 * Wraps two encryption schemes behind static methods. The first is AES/CBC/PKCS5Padding with
 * Base64 (NO_WRAP) text: padLong turns a long timeFlag into a 16-character key and its bitwise
 * complement into a 16-character IV, so encrypt and decrypt calls with the same timeFlag pair up.
 * The second, in decryptWithKey and encryptPayload, pairs a KeyCipher built from AppState values
 * with an Encryptor keyed by a random string, and the encrypted key travels beside the data. The
 * first scheme lets cipher errors propagate as checked exceptions.
 */
package app.util;

import app.crypto.config.AppState;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.Codec;
import random.RandomUtil;
import symmetric.Encryptor;
import asymmetric.KeyCipher;
import asymmetric.KeyType;

public class CryptoUtil {

    /**
     * Runs AES/CBC/PKCS5Padding over the data in encrypt or decrypt mode.
     */
    synchronized public static byte[] aesCipher(final byte[] dataBytes, final String key,
                                                final String iv, boolean encryptMode)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A null key short-circuits to null; iv is not checked and must be non-null.
        if (key == null) {
            return null;
        }

        // Key bytes get one slot per key character, so the key must be single-byte in UTF-8 and
        // 16, 24 or 32 characters long for AES to accept it; padLong always produces 16 ASCII
        // characters.
        byte[] keyBytes = splitKeyBytes(key, "UTF-8");
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // The IV bytes come straight from the UTF-8 text, and CBC needs exactly 16 of them.
        IvParameterSpec ivSpec = createIv(iv.getBytes(StandardCharsets.UTF_8));
        // A new Cipher is made on each call; the synchronized modifier also serialises every call
        // on the class lock.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        final int mode = encryptMode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        cipher.init(mode, keySpec, ivSpec);
        return cipher.doFinal(dataBytes);
    }

    public static byte[] decryptToBytes(String dataText, long timeFlag)
            throws UnsupportedEncodingException, NoSuchPaddingException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        // Key and IV both derive from timeFlag: a timeFlag of 5 gives the key "0000000000000005"
        // and, from ~5 = -6, the IV "-000000000000006".
        return decryptBase64(dataText, padLong(timeFlag), padLong(~timeFlag));
    }

    public static String decryptToText(String dataText, long timeFlag)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The decrypted bytes are read as UTF-8.
        return new String(decryptToBytes(dataText, timeFlag), StandardCharsets.UTF_8);
    }

    public static String encryptText(String dataText, long timeFlag)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The text is encoded with the platform default charset, which on Android is UTF-8,
        // matching the decoding in decryptToText.
        return encryptToString(dataText.getBytes(), timeFlag);
    }

    public static String encryptToString(byte[] data, long timeFlag)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptBase64(data, padLong(timeFlag), padLong(~timeFlag));
    }

    public static byte[] decryptBase64(String dataBase64, final String key, final String iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Decoding mirrors the single-line NO_WRAP encoding used by encryptBase64.
        final byte[] data = android.util.Base64.decode(dataBase64, android.util.Base64.NO_WRAP);
        return aesCipher(data, key, iv, false);
    }

    public static String encryptBase64(byte[] data, final String key, final String iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] dataBytes = aesCipher(data, key, iv, true);
        return android.util.Base64.encodeToString(dataBytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] splitKeyBytes(String key, String encoding)
            throws UnsupportedEncodingException {
        // The output length equals the character count, and the two halves are copied back to
        // back, so for single-byte characters the result is simply the key's UTF-8 bytes; a
        // 16-character key gives a 16-byte AES-128 key.
        byte[] keyBytes = new byte[key.length()];
        //左半
        byte[] r = key.substring(0, key.length() / 2).getBytes(encoding);
        //右半
        byte[] l = key.substring(key.length() / 2).getBytes(encoding);
        System.arraycopy(r, 0, keyBytes, 0, r.length);
        System.arraycopy(l, 0, keyBytes, r.length, l.length);
        return keyBytes;
    }

    public static IvParameterSpec createIv(byte[] iv) {
        // The IV spec is built by reflection through newInstanceOf; any failure prints the stack
        // trace and returns null.
        try {
            Class<IvParameterSpec> clz = IvParameterSpec.class;
            final Class<?>[] parameterTypes = new Class[]{byte[].class};
            final Object[] parameterValues = new Object[]{iv};
            return newInstanceOf(clz, parameterValues, parameterTypes);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public static <T> T newInstanceOf(Class<T> clz,
                                      Object[] parameterValues, Class<?>[] parameterTypes)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // getConstructor finds only public constructors whose parameter types match exactly.
        Constructor<T> c = clz.getConstructor(parameterTypes);
        return c.newInstance(parameterValues);
    }

    public static String padLong(long num) {
        // The remainder keeps at most 15 digits and Java keeps its sign, so %016d always fills
        // exactly 16 characters; 1234567890123456789 keeps its last 15 digits and becomes
        // "0567890123456789".
        long v = num % 1000000000000000L;//15 length
        return String.format(Locale.ENGLISH, "%016d", v);
    }

    public static String decryptWithKey(String ciphertext, String secret) {
        // KeyCipher is built with AppState.uid and no second argument, then decrypts the
        // Codec-decoded secret in PrivateKey mode to recover the symmetric key.
        KeyCipher cipher = new KeyCipher(AppState.uid, null);
        byte[] randomKey = cipher.decrypt(Codec.decode(secret), KeyType.PrivateKey);
        // The recovered bytes pass through a String in the default charset before keying
        // Encryptor, mirroring encryptPayload, which keys it with key.getBytes().
        Encryptor aes = Encryptor.of(new String(randomKey).getBytes());
        // The ciphertext is Codec-decoded and decrypted to a String by that Encryptor.
        String result = aes.decrypt(Codec.decode(ciphertext));
        return result;
    }

    public static Map<String, String> encryptPayload(String plaintext) {
        // A fresh map gets three entries: "key" (the random key, encrypted in PublicKey mode and
        // Codec-encoded), "nonce", and "data" (the Codec-encoded message).
        Map<String, String> payload = new HashMap<>();

        // Generate the random AES key.
        String key = RandomUtil.randomString(32);

        // Encrypt key.
        KeyCipher cipher = new KeyCipher(null, AppState.token);
        // Here KeyCipher gets only AppState.token, the counterpart of decryptWithKey, which passes
        // only AppState.uid.
        byte[] encryptedKey = cipher.encrypt(key, KeyType.PublicKey);
        String headerKey = Codec.encode(encryptedKey);

        // Encrypt message.
        Encryptor aes = Encryptor.of(key.getBytes());
        byte[] encryptedMessage = aes.encrypt(plaintext);
        String message = Codec.encode(encryptedMessage);

        // Generate the nonce.
        String nonce = RandomUtil.randomString(6);

        // Generate payload.
        payload.put("key", headerKey);
        // The nonce is a separate 6-character random string placed beside the data; it takes no
        // part in either encryption step here.
        payload.put("nonce", nonce);
        payload.put("data", message);
        return payload;
    }
}
