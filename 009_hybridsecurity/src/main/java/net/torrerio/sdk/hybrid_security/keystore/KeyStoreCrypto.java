package net.torrerio.sdk.hybrid_security.keystore;

/**
 *
 * Engine used to Encrypt/Decrypt using a key that resides in the KeyStore
 *
 */
public interface KeyStoreCrypto {
    /**
     * @param data Data to be encrypted
     * @return the encrypted input data
     */
    byte[] encrypt(String data);


    /**
     *
     * @param encrypted data to be decrypted
     * @return the decrypted input data
     */
    String decrypt(byte[] encrypted);
}
