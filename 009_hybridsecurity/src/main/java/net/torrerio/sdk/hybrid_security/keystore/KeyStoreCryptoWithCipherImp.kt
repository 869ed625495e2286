/*
 * Wraps the cipher source from KeyStoreCipher in a lazily created singleton. encrypt runs the
 * provider's encrypt cipher over the UTF-8 bytes and returns its raw output, and decrypt runs the
 * decrypt cipher and rebuilds the string. Empty input to decrypt returns SecurityConstants.EMPTY
 * without touching the provider.
 */
package net.torrerio.sdk.hybrid_security.keystore

import net.torrerio.sdk.hybrid_security.SecurityConstants
import net.torrerio.sdk.hybrid_security.cipher.CipherProvider
import net.torrerio.sdk.hybrid_security.cipher.KeyStoreCipher

internal class KeyStoreCryptoWithCipherImp private constructor(private val cipherProvider: CipherProvider) : KeyStoreCrypto {
    companion object {
        @Volatile private var instance: KeyStoreCrypto? = null

        @JvmStatic
        fun getInstance(): KeyStoreCrypto {
            // Double-checked locking: @Volatile makes the published instance visible to other
            // threads. The second null check inside the lock stops two racing callers from both
            // constructing one.
            return instance ?: synchronized(this) {
                instance ?: KeyStoreCryptoWithCipherImp(KeyStoreCipher.getInstance()).also { instance = it }
            }
        }
    }

    override fun encrypt(data: String): ByteArray {
        try {
            // A cipher is fetched from the provider on every call rather than kept here.
            val cipher = cipherProvider.getEncryptCipher()
            val byteArray = data.toByteArray(Charsets.UTF_8)
            return cipher.doFinal(byteArray)
        } catch (ex: Exception) {
            throw Exception("KeyStoreCryptoWithCipherImp Encrypt Error for $data: ${ex.message}\n${ex.stackTrace.contentToString()}")
        }
    }

    override fun decrypt(encryptedData: ByteArray): String {
        try {
            return if (encryptedData.isNotEmpty())
                String(cipherProvider.getDecryptCipher().doFinal(encryptedData), Charsets.UTF_8)
            else SecurityConstants.EMPTY
        } catch (ex: Exception) {
            // Any failure, including one from the provider, is rethrown as a plain Exception that
            // carries the cause's message and stack trace as text.
            throw Exception("KeyStoreCryptoWithCipherImp Decrypt Error for $encryptedData: ${ex.message}\n${ex.stackTrace.contentToString()}")
        }
    }
}
