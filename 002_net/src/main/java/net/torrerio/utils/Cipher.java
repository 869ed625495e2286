package net.torrerio.utils;

import java.security.GeneralSecurityException;

import net.torrerio.sdk.hybrid_security.api.NetworkSecurity;

/**
 * Encryption of the bodies sent to the backend and of its answers: 009's NetworkSecurity.
 */
public class Cipher {

    public static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return NetworkSecurity.getInstance().encrypt(data);
    }

    public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return NetworkSecurity.getInstance().decrypt(data);
    }
}
