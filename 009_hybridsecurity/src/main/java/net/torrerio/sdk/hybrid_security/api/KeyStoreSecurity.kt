/*
 * Forwards KeyStoreCrypto calls to one lazily cached KeyStoreCryptoWithCipherImp; since the
 * constructor is private, outside callers use getInstance directly.
 */
package net.torrerio.sdk.hybrid_security.api

import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCryptoWithCipherImp

class KeyStoreSecurity private constructor() : KeyStoreCrypto {

    override fun encrypt(data: String): ByteArray = getInstance().encrypt(data)

    override fun decrypt(encryptedData: ByteArray): String = getInstance().decrypt(encryptedData)

    companion object {

        @Volatile
        private var sharedInstance: KeyStoreCrypto? = null

        @JvmStatic
        fun getInstance(): KeyStoreCrypto =
            sharedInstance ?: synchronized(this) {
                sharedInstance ?: KeyStoreCryptoWithCipherImp.getInstance()
                    .also { sharedInstance = it }
            }
    }
}
