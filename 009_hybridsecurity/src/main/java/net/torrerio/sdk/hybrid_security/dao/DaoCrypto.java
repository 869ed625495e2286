package net.torrerio.sdk.hybrid_security.dao;

/**
 * Encrypts and decrypts strings for stored data
 *
 */
public interface DaoCrypto {
    /**
     *
     * @param stringToEncrypt String to encrypt
     * @return Encrypted string
     */
    String encrypt(String stringToEncrypt);


    /**
     *
     * @param stringToDecrypt String to decrypt
     * @return decrypted string
     */
    String decrypt(String stringToDecrypt);

}
