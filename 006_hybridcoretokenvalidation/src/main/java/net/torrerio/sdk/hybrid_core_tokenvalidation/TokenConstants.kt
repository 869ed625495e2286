package net.torrerio.sdk.hybrid_core_tokenvalidation

object TokenConstants {
    // Key used to sign and verify token signatures
    internal val secretKey: String by lazy { "SECRET_KEY_PLACEHOLDER" }
    /**
     * Names the HMAC algorithm for both SecretKeySpec and Mac.getInstance.
     */
    val ALGORITM_HMACSHA256: String by lazy { "HmacSHA256" }
}
