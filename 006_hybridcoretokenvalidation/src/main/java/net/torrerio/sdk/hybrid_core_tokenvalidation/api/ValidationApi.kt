/*
 * Implements TokenApi as a singleton by forwarding each call unchanged to
 * TokenValidation.validate, including its exceptions.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.api

import net.torrerio.sdk.hybrid_core_tokenvalidation.TokenValidation

object ValidationApi : TokenApi{
    override fun validate(token: String, deviceId: String, licenseKey: String): Boolean {
        return TokenValidation.validate(token, deviceId, licenseKey)
    }
}
