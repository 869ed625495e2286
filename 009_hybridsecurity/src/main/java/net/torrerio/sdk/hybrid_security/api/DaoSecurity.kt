/*
 * Exposes one cached DaoCrypto via getInstance, created by DaoCryptoImp.getInstance() under
 * double-checked locking; with a private constructor, callers receive that object rather than a
 * DaoSecurity.
 */
package net.torrerio.sdk.hybrid_security.api

import net.torrerio.sdk.hybrid_security.dao.DaoCrypto
import net.torrerio.sdk.hybrid_security.dao.DaoCryptoImp

class DaoSecurity private constructor() : DaoCrypto by getInstance() {

    companion object {

        @Volatile
        private var sharedInstance: DaoCrypto? = null

        @JvmStatic
        fun getInstance(): DaoCrypto =
            sharedInstance ?: synchronized(this) {
                sharedInstance
                    ?: DaoCryptoImp.getInstance().also { sharedInstance = it }
            }
    }

}
