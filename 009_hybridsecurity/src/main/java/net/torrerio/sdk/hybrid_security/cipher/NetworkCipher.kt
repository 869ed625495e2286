package net.torrerio.sdk.hybrid_security.cipher

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM ciphers for network payloads under a fixed key whose first 12 bytes are the IV, shaped
 * as DaoCipher, so the backend undoes them with this class. It uses no Android API, so plain Java
 * can call it too.
 */
class NetworkCipher : CipherProvider {

    override fun getEncryptCipher(): Cipher = newCipher(Cipher.ENCRYPT_MODE)

    override fun getDecryptCipher(): Cipher = newCipher(Cipher.DECRYPT_MODE)

    // A new Cipher each call: a Cipher refuses to encrypt twice under the same key and IV.
    private fun newCipher(mode: Int): Cipher =
        Cipher.getInstance(transformation).apply { init(mode, secretKeySpec, gcmParameterSpec) }

    companion object {
        private val transformation by lazy { "AES/GCM/NoPadding" }

        // Pads or truncates the UTF-8 bytes of the key to 16 bytes.
        private val keyBytes by lazy {
            "NETWORK_KEY_PLACEHOLDER".toByteArray().copyOf(16)
        }

        private val secretKeySpec by lazy { SecretKeySpec(keyBytes, "AES") }

        private val gcmParameterSpec by lazy { GCMParameterSpec(128, keyBytes, 0, 12) }
    }
}
