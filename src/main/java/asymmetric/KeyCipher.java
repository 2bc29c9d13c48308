/*
 * Encrypts UTF-8 text and decrypts bytes with RSA, using keys decoded from Base64 through Codec.
 * Each run builds a fresh Cipher, so calls share only the two loaded keys. With PKCS#1 padding,
 * one call takes at most the key size minus 11 bytes; for example, a 2048-bit key allows 245
 * bytes.
 */
package asymmetric;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import codec.Codec;

/**
 * RSA/ECB/PKCS1Padding；私钥为 Base64 的 PKCS#8，公钥为 Base64 的 X.509，传 null 的一方不加载
 */
public class KeyCipher {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public PrivateKey privateKey;
    public PublicKey publicKey;

    /**
     * One KeyFactory builds both keys. Malformed Base64 throws IllegalArgumentException from the
     * decoder, which is not wrapped, while bad key bytes end as IllegalStateException.
     */
    public KeyCipher(String privateKey, String publicKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            if (privateKey != null) {
                this.privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Codec.decode(privateKey)));
            }
            if (publicKey != null) {
                this.publicKey = factory.generatePublic(new X509EncodedKeySpec(Codec.decode(publicKey)));
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] encrypt(String text, KeyType keyType) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), keyType);
    }

    public byte[] decrypt(byte[] data, KeyType keyType) {
        return run(Cipher.DECRYPT_MODE, data, keyType);
    }

    public byte[] run(int mode, byte[] data, KeyType keyType) {
        // Any keyType other than PublicKey, null included, selects the private key. A key that was
        // not loaded is null here.
        Key key = keyType == KeyType.PublicKey ? publicKey : privateKey;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
