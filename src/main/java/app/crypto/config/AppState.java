package app.crypto.config;

/**
 * Static fields shared across the process. token is the RSA public key and uid the RSA private key
 * (Base64 X.509 / PKCS#8) of the API crypto, read from the system properties vchat.api.publicKey and
 * vchat.api.privateKey, with this build's key pair as the default.
 */
public class AppState {
    public static String token = System.getProperty("vchat.api.publicKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCP9zNBrFN94p2XbQnsHaQ7rYtSQL/BfRoO4TbTa/IANZiPvRb2D1MsUguxOuzFGiRtOo52yIRbHqmzH8OegrGSWgFjmubUmf5RkiO9ZPbv3gvNH5dkp9L7Kc9/yqVHDANfE13CApcivLKDtLMdo1IlY8KA7N2hOj8Gx+cdvk7VSQIDAQAB");
    public static String uid = System.getProperty("vchat.api.privateKey", "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAI/3M0GsU33inZdtCewdpDuti1JAv8F9Gg7hNtNr8gA1mI+9FvYPUyxSC7E67MUaJG06jnbIhFseqbMfw56CsZJaAWOa5tSZ/lGSI71k9u/eC80fl2Sn0vspz3/KpUcMA18TXcIClyK8soO0sx2jUiVjwoDs3aE6PwbH5x2+TtVJAgMBAAECgYBHYKu0GumGV44E3tX1kDi2MfQKgvnPx+PcjsLtDe79NZV/ZqP0uWJmbgNICswLaUu4MDkkIYSl3M0Md2o4s9mv1LqeVzMXBh6BfZF7ZHgD/M8MkLC3t/KLoecK/3AFCVETfO3+PvvFPjWgDnU9JuLsuFj/mJCGai+/Nu+xEabONQJBAL5MqSRD8+Dl81Z5sBe+cojBhOp6xxsnMRWy7zYPdlcEo1mFnXVoVp+Os5+RYPoiyUYmcn6ZxEYUoDTKWHXf5zMCQQDBq2RDztCsMZcz6XOXFFrJa7VF9Dv5tYXUlr1Dn9dMe/kv4MS7Xf0MT+xRoR8edy0yQv0wGAzdrcQAd+cQUqGTAkA3MYTdP9g8InWxXxnzyQjvITGr0HBvL67M3FkFFPb9xhqanGZO5zQ4kusGHORDqFM4RW5vyaljqhfNN+LwTUCBAkBWh14P0bp4BNwajIZhjO2XKrFeJOYbBlhaCFNdgG/wMz+9fX5IfJDPzHG4cvV1ZifiWf3HXCd7b+SvlOK+7zxTAkEAgnPCDs9ggrEurjhL9/fFeJURXPSM76nxyJ4BJA44lden8KA8LCLkSaWCZK9q4o9m0gyedufwJPwOYFsejsgHJQ==");
}
