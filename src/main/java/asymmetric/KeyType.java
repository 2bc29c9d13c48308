/*
 * Selects the key KeyCipher.run uses; anything but PublicKey means private.
 */
package asymmetric;

/**
 * 非对称密钥类型
 */
public enum KeyType {
    PublicKey,
    PrivateKey
}
