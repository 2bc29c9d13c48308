/*
 * Encrypts UTF-8 text to bytes and decrypts bytes back to text with AES in ECB mode and PKCS5
 * padding, using the given key bytes. encrypt and decrypt both go through run, which builds a new
 * Cipher on each call and wraps any security failure in IllegalStateException.
 */
package symmetric;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding，密钥为给定字节（32 字节即 AES-256）
 */
public class Encryptor {

    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public final SecretKeySpec key;

    public Encryptor(byte[] key) {
        // The key must be 16, 24 or 32 bytes long; other lengths are only rejected when run calls
        // cipher.init.
        this.key = new SecretKeySpec(key, "AES");
    }

    public static Encryptor of(byte[] key) {
        return new Encryptor(key);
    }

    public byte[] encrypt(String text) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    public String decrypt(byte[] data) {
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    public byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
