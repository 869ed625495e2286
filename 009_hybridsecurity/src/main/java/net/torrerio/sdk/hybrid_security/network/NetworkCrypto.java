package net.torrerio.sdk.hybrid_security.network;

import java.security.GeneralSecurityException;

/**
 * Used to Encrypt/Decrypt network communications
 *
 */
public interface NetworkCrypto {

    /**
     * @param data The data to be encrypted
     * @return the encrypted input data
     */
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    /**
     *
     * @param input The string data to be encrypted and converted to bytes
     * @return the encrypted input data
     * @throws GeneralSecurityException if encryption fails
     */
    byte[] encrypt(String input) throws GeneralSecurityException;

    /**
     * @param data The encrypted data to be decrypted
     * @return the decrypted data
     */
    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
