package net.torrerio.sdk.hybrid_security.cipher

import android.security.keystore.KeyProperties
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.torrerio.sdk.hybrid_security.SecurityConstants

/**
 * AES/GCM ciphers for stored preferences under the key named by SecurityConstants.keyAlias. The
 * key is made from the alias's bytes, whose first 12 are the IV (as in DaoCipher); it is not kept
 * in the AndroidKeyStore provider, which Robolectric does not have.
 */
class KeyStoreCipher private constructor() : CipherProvider {

    override fun getEncryptCipher(): Cipher = newCipher(Cipher.ENCRYPT_MODE)

    override fun getDecryptCipher(): Cipher = newCipher(Cipher.DECRYPT_MODE)

    // A new Cipher each call: a Cipher refuses to encrypt twice under the same key and IV.
    private fun newCipher(mode: Int): Cipher =
        Cipher.getInstance(transformation).apply { init(mode, secretKeySpec, gcmParameterSpec) }

    companion object {
        private val transformation by lazy {
            "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
        }

        // Pads or truncates the UTF-8 bytes of the alias to 16 bytes.
        private val keyBytes by lazy { SecurityConstants.keyAlias.toByteArray().copyOf(16) }

        private val secretKeySpec by lazy { SecretKeySpec(keyBytes, KeyProperties.KEY_ALGORITHM_AES) }

        private val gcmParameterSpec by lazy { GCMParameterSpec(128, keyBytes, 0, 12) }

        @Volatile
        private var instance: CipherProvider? = null

        @JvmStatic
        fun getInstance(): CipherProvider =
            instance ?: synchronized(this) {
                instance ?: KeyStoreCipher().also { instance = it }
            }
    }
}
