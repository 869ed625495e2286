package net.torrerio.sdk.hybrid_security.cipher;

import javax.crypto.Cipher;

/**
 * A provider of ciphers for encrypting and decrypting data
 */
public interface CipherProvider {

    /**
     * @return Cipher initialized for encryption
     */
    Cipher getEncryptCipher();

    /**
     * @return Cipher initialized for decryption
     */
    Cipher getDecryptCipher();
}
