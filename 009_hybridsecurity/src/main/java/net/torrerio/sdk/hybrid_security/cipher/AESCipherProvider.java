package net.torrerio.sdk.hybrid_security.cipher;

import javax.crypto.Cipher;

/**
 * A provider of ciphers for encrypting and decrypting data
 */
public interface AESCipherProvider {

    /**
     * @return Cipher instance initialized for encryption
     */
    Cipher getEncryptCipher();

    /**
     * @param iv IV of the encrypting cipher, see javax.crypto.Cipher#getIV()
     * @return cipher instance with IV set (for decryption)
     */
    Cipher decryptCipher(byte[] iv);
}
