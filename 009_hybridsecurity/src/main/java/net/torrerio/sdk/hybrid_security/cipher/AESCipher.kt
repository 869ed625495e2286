/*
 * Supplies AES/CBC/PKCS7 ciphers keyed by the entry under keyAlias in keyStore, generating that
 * key through the keyStoreName provider with the spec built in init when no secret-key entry
 * exists. Callers must load keyStore first, save the IV from each encrypt cipher and pass it to
 * decryptCipher.
 */
package net.torrerio.sdk.hybrid_security.cipher

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

internal class AESCipher(
    private val keyAlias: String,
    private val keyStoreName: String,
    private val keyStore: KeyStore
) :
    AESCipherProvider {

    companion object {
        private val algorithm: String by lazy { KeyProperties.KEY_ALGORITHM_AES }
        private val blockMode: String by lazy { KeyProperties.BLOCK_MODE_CBC }
        private val padding: String by lazy { KeyProperties.ENCRYPTION_PADDING_PKCS7 }
        /**
         * Joins to "AES/CBC/PKCS7Padding"; block mode and padding must match the spec below or
         * Cipher.init rejects the key.
         */
        private val transformation: String by lazy { "$algorithm/$blockMode/$padding" }
    }

    private val keyGenSpec: KeyGenParameterSpec

    init {
        val specBuilder =
            KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .apply {
                    setBlockModes(blockMode)
                    setEncryptionPaddings(padding)
                    setUserAuthenticationRequired(false)
                    // With this set, the keystore generates the IV itself on encryption and
                    // refuses one supplied by the caller.
                    setRandomizedEncryptionRequired(true)
                }
        keyGenSpec = specBuilder.build()
    }

    override fun getEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance(transformation)
        val secretKey = (keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry)?.secretKey
            ?: run {
                val keyGenerator: KeyGenerator =
                    KeyGenerator.getInstance(algorithm, keyStoreName)
                keyGenerator.init(keyGenSpec)
                keyGenerator.generateKey()
            }
        // No IV is passed, so the cipher creates a random one that must be read from cipher.iv
        // afterwards.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    override fun decryptCipher(iv: ByteArray): Cipher {
        val cipher = Cipher.getInstance(transformation)
        val secretKey = (keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry)?.secretKey
            ?: run {
                val keyGenerator = KeyGenerator.getInstance(algorithm, keyStoreName)
                keyGenerator.init(keyGenSpec)
                keyGenerator.generateKey()
            }
        // The IV must be the one recorded from the encrypting cipher, or CBC yields corrupted
        // output or a padding error.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher
    }
}
