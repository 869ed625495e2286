package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers whose key and initial vector come from the native library.
 */
class SecurityUtils {

    private final static String tag = LogUtils.INSTANCE.makeLogTag("SecurityUtils");

    static {
        try {
            System.loadLibrary("veloxitysdk");
        } catch (UnsatisfiedLinkError e) {
            // load failures are ignored here
        } catch (Exception e) {
            // load failures are ignored here
        }
    }

    private static final byte[] aesKey = getAESKey().getBytes();
    
    private static final byte[] aesInitVector = getAESInitVector().getBytes();
    
    /**
     * Method to get the AES key from the native library.
     * 
     * @return the key used by the AES algorithm
     */
    static native String getAESKey();

    /**
     * Method to get the AES initial vector from the native library.
     * 
     * @return the initial vector (IV) used by the AES algorithm
     */
    static native String getAESInitVector();

    /**
     * Encrypts a message with AES/CBC/PKCS7Padding.
     * 
     * @param plaintext The message to be encrypted.
     * @return Encrypted bytes.
     * @throws GeneralSecurityException
     *             An exception thrown in case of any encryption issue.
     */
    static byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {

        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");

        byte[] ivBytes = aesInitVector;

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
                ivBytes));

        return cipher.doFinal(plaintext);

    }

    /**
     * Decrypts a message with AES/CBC/PKCS7Padding.
     * 
     * @param encryptedBytes The message to be decrypted.
     * @return Decrypted bytes.
     * @throws GeneralSecurityException
     *             An exception thrown in case of any decryption issue.
     */
    static byte[] decrypt(byte[] encryptedBytes)
            throws GeneralSecurityException {

        SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");

        byte[] ivBytes = aesInitVector;

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                ivBytes));

        return cipher.doFinal(encryptedBytes);

    }
}
