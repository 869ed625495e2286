/*
 * Forwards NetworkCrypto encrypt and decrypt calls to one NetworkCryptoImp built over a new
 * NetworkCipher on the first getInstance call; the private constructor leaves getInstance as the
 * only entry point.
 */
package net.torrerio.sdk.hybrid_security.api

import net.torrerio.sdk.hybrid_security.cipher.NetworkCipher
import net.torrerio.sdk.hybrid_security.network.NetworkCrypto
import net.torrerio.sdk.hybrid_security.network.NetworkCryptoImp

class NetworkSecurity private constructor() : NetworkCrypto {

    override fun encrypt(message: ByteArray): ByteArray = getInstance().encrypt(message)

    override fun encrypt(message: String): ByteArray = getInstance().encrypt(message)

    override fun decrypt(encodedText: ByteArray): ByteArray = getInstance().decrypt(encodedText)

    companion object {

        @Volatile
        private var sharedInstance: NetworkCrypto? = null

        @JvmStatic
        fun getInstance(): NetworkCrypto = sharedInstance ?: synchronized(this) {
            // Rechecked under the lock so concurrent first calls construct only one NetworkCipher.
            sharedInstance ?: NetworkCryptoImp(NetworkCipher())
                .also { sharedInstance = it }
        }
    }
}
