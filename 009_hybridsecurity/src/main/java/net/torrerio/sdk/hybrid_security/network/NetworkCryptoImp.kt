/*
 * Encrypts and decrypts whole messages by fetching a cipher from the provider on each call and
 * running one doFinal over the input.
 */
package net.torrerio.sdk.hybrid_security.network

import net.torrerio.sdk.hybrid_security.cipher.CipherProvider

class NetworkCryptoImp(cipher: CipherProvider) : NetworkCrypto {

    val cipherProvider: CipherProvider = cipher

    override fun encrypt(message: ByteArray): ByteArray {
        return cipherProvider.getEncryptCipher().doFinal(message)
    }

    override fun encrypt(message: String): ByteArray {
        // Text is encoded as UTF-8 first, so decrypt returns these bytes and callers must decode
        // them.
        return cipherProvider.getEncryptCipher().doFinal(message.toByteArray(Charsets.UTF_8))
    }

    override fun decrypt(encodedText: ByteArray): ByteArray {
        return cipherProvider.getDecryptCipher().doFinal(encodedText)
    }
}
