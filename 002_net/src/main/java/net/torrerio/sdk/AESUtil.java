/*
 * Decrypts Base64-encoded AES/CBC/PKCS5 strings using a key and initialization vector returned by
 * native methods in the veloxitysdk library. The static block loads that library before the key
 * fields are set, and decrypt() reads both fields on every call, returning null on any failure.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AESUtil {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("AESUtil");

    static native String getAESKey();

    static native String getAESInitVector();

    static {
        try {
            System.loadLibrary("veloxitysdk");
        } catch (UnsatisfiedLinkError | Exception ignored) {
        }
    }

    /**
     * Static initializers run in textual order, so these native calls come after the library load
     * above; moving these fields above the static block would call the native methods before the
     * library is loaded.
     */
    private static final String aesKey = getAESKey();
    private static final String aesInitVector = getAESInitVector();

    /**
     * decrypt(String) - decrypt the base64 encoded AES string
     *
     * @return Returns the decrypted String, or null if decryption fails
     */
    public static String decrypt(String encoded) {

        try {
            // Specifying the key and transformation via cipher
            IvParameterSpec initializationVector = new IvParameterSpec(aesInitVector.getBytes("UTF-8"));
            // For AES the key's UTF-8 bytes must be 16, 24 or 32 long, and for CBC the vector's
            // must be 16, or init throws and decrypt returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, initializationVector);
            byte[] original = cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP));
            return new String(original);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
