/*
 * Encrypts and decrypts strings with AES-GCM behind DaoCrypto, handing out one lazily created
 * shared instance. Each call rebuilds the same key and IV from one fixed string, makes a fresh
 * Cipher and passes the whole input through doFinal. The ciphertext travels as Base64 text.
 */
package net.torrerio.sdk.hybrid_security.dao

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.torrerio.sdk.hybrid_security.SecurityConstants

class CryptoGCMImpWithKey private constructor(): DaoCrypto {

    companion object {
        @Volatile
        private var INSTANCE: DaoCrypto? = null

        /**
         * Copies the string's UTF-8 bytes into a zeroed 16-byte array and truncates past 16 bytes.
         * Here 12 bytes fill indexes 0 to 11, and 12 to 15 stay zero.
         */
        private fun secretKeySpec(): SecretKeySpec {
            val key = ByteArray(16) // 128-bit key
            val secretKey = "VSKOR_SECURE".toByteArray()
            System.arraycopy(secretKey, 0, key, 0, secretKey.size.coerceAtMost(key.size))
            return SecretKeySpec(key, "AES")
        }

        // A new Cipher each call: threads share none, and a Cipher refuses to encrypt twice under
        // the same key and IV.
        private fun newCipher(): Cipher = Cipher.getInstance("AES/GCM/NoPadding")

        /**
         * Built exactly like the key, so IV and key bytes match. The 128 is the tag length in
         * bits, which adds 16 bytes to each ciphertext.
         */
        private fun gcmParameterSpec(): GCMParameterSpec {
            val iv = ByteArray(16) // 128-bit IV
            val secretKey = "VSKOR_SECURE".toByteArray()
            System.arraycopy(secretKey, 0, iv, 0, secretKey.size.coerceAtMost(iv.size))
            return GCMParameterSpec(128, iv)
        }

        /**
         * The volatile read skips the lock once INSTANCE is set. The recheck inside the lock stops
         * two racing threads from storing different objects.
         */
        @JvmStatic
        fun getInstance(): DaoCrypto {
            INSTANCE?.let {
                return it
            }
            synchronized(this) {
                INSTANCE?.let {
                    return it
                }
                val instance = createInstance()
                INSTANCE = instance
                return instance
            }
        }

        /**
         * Each call returns a new object that INSTANCE never sees. The companion lock is reentrant
         * when reached from getInstance.
         */
        fun createInstance(): CryptoGCMImpWithKey {
            synchronized(this) {
                return CryptoGCMImpWithKey()
            }
        }
    }

    override fun encrypt(data: String): String {
        val cipher = newCipher()
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec(), gcmParameterSpec())
        // The result is the plaintext bytes plus the tag, so a 5-byte input gives 21 bytes and 28
        // Base64 characters.
        val encrypted = cipher.doFinal(data.toByteArray())
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    override fun decrypt(encryptedData: String): String {
        return if (encryptedData.isNotEmpty()) {
            val cipher = newCipher()
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec(), gcmParameterSpec())
            // DEFAULT also accepts wrapped Base64. doFinal throws if the tag does not verify.
            val decrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
            String(decrypted)
        }
        else {
            SecurityConstants.EMPTY
        }
    }
}
