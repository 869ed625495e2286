/*
 * Implements DaoCrypto by running strings through ciphers supplied by a CipherProvider and
 * converting with Base64 extension helpers. The default shared instance takes its provider from
 * DaoCipher. Any failure is rethrown as a plain Exception whose message carries the input, the
 * cause's message and its stack frames.
 */
package net.torrerio.sdk.hybrid_security.dao

import net.torrerio.sdk.hybrid_security.SecurityConstants
import net.torrerio.sdk.hybrid_security.decodeBase64
import net.torrerio.sdk.hybrid_security.encodeBase64
import net.torrerio.sdk.hybrid_security.cipher.CipherProvider
import net.torrerio.sdk.hybrid_security.cipher.DaoCipher

/**
 * Public constructor: any CipherProvider can be injected, while getInstance caches only the
 * DaoCipher-backed one.
 */
class DaoCryptoImp(private val cipherProvider: CipherProvider) : DaoCrypto {

    companion object {
        @Volatile
        private var INSTANCE: DaoCrypto? = null

        @JvmStatic
        fun getInstance(): DaoCrypto {
            INSTANCE?.let {
                return it
            }
            synchronized(this) {
                INSTANCE?.let {
                    return it
                }
                val instance = DaoCryptoImp(DaoCipher.getInstance())
                INSTANCE = instance
                return instance
            }
        }
    }

    override fun encrypt(data: String): String {
        try {
            // No init is called here, so the provider's ciphers must already be initialised in the
            // right mode.
            val encrypted = cipherProvider.encryptCipher.doFinal(data.toByteArray())
            return encrypted.encodeBase64()
        } catch (e: Exception) {
            val message =
                "DaoCryptoImp Encrypt Error for $data: ${e.message}\n${e.stackTrace.contentToString()}"
            // The original exception is not attached as the cause, only its text.
            throw Exception(message)
        }
    }

    override fun decrypt(encryptedData: String): String {
        try {
            // Empty input returns SecurityConstants.EMPTY without touching decryptCipher.
            return if (encryptedData.isNotEmpty()) {
                val decrypted = cipherProvider.decryptCipher.doFinal(encryptedData.decodeBase64())
                String(decrypted)
            } else {
                SecurityConstants.EMPTY
            }
        } catch (e: Exception) {
            val message =
                "DaoCryptoImp Decrypt Error for $encryptedData: ${e.message}\n${e.stackTrace.contentToString()}"
            throw Exception(message)
        }
    }
}
