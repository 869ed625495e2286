/*
 * Builds AES/GCM ciphers with no padding from a 16-byte array derived from a fixed alias, used as
 * both the key and the GCM parameter bytes. Callers take the shared instance from getInstance and
 * ask it for a freshly initialised Cipher per operation. The lazy companion values resolve on
 * first use.
 */
package net.torrerio.sdk.hybrid_security.cipher

import android.security.keystore.KeyProperties
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class DaoCipher private constructor() : CipherProvider {

    init {
        println("DaoCipher ProviderInfo: ${cipher.provider.info}")
        println("EncryptCipher ProviderInfo: ${getEncryptCipher().provider.info}")
        println("DecryptCipher ProviderInfo: ${getDecryptCipher().provider.info}")
        println("secretKey: $secretKeySpec")
        println("gcmParameter: $gcmParameterSpec")
    }

    // A new Cipher each call: a Cipher refuses to encrypt twice under the same key and IV.
    override fun getEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec)
        return cipher
    }

    /**
     * Uses the same key and parameter bytes as getEncryptCipher, so it opens only data sealed
     * under those bytes.
     */
    override fun getDecryptCipher(): Cipher {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmParameterSpec)
        return cipher
    }

    companion object{
        private val keyAlias by lazy {
            "KEY_ALIAS_PLACEHOLDER"
        }

        private val algorithm by lazy {
            KeyProperties.KEY_ALGORITHM_AES
        }

        private val blockMode by lazy {
            KeyProperties.BLOCK_MODE_GCM
        }

        private val padding by lazy {
            KeyProperties.ENCRYPTION_PADDING_NONE
        }

        private val transformation by lazy {
            "$algorithm/$blockMode/$padding"
        }

        private val bytesOfKeyAlias by lazy {
            getKeyBytes(keyAlias)
        }

        /**
         * Created eagerly when the companion loads, which forces transformation; it is read only
         * by the init logging.
         */
        private val cipher: Cipher = Cipher.getInstance(transformation)

        // Pads or truncates the UTF-8 bytes of the key to 16 bytes.
        private fun getKeyBytes(key:String):ByteArray{
            val keyBytes = ByteArray(16)
            val alias = key.toByteArray()

            // Example: a 20-byte alias keeps its first 16 bytes; a 5-byte alias leaves bytes 5 to
            // 15 as zero.
            System.arraycopy(alias, 0, keyBytes, 0, minOf(alias.size, keyBytes.size))

            return keyBytes
        }

        private val secretKeySpec by lazy {
            SecretKeySpec(bytesOfKeyAlias,algorithm)
        }

        private val gcmParameterSpec by lazy {
            // 128 is the tag length in bits.
            GCMParameterSpec(128, bytesOfKeyAlias)
        }

        @Volatile
        private var instance : CipherProvider? = null

        @JvmStatic
        fun getInstance(): CipherProvider =
            instance ?: synchronized(this){
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: DaoCipher().also { instance = it }
            }
    }
}
