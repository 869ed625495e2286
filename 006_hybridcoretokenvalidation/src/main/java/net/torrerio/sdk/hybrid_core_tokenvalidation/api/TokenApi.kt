/*
 * Contract for checking a token against a device id and licence key.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.api

interface TokenApi {
    fun validate(
        token: String,
        deviceId: String,
        licenseKey: String
    ): Boolean
}
