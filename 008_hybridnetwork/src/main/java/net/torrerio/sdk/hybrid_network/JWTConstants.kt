package net.torrerio.sdk.hybrid_network

/**
 * Constants for JSON Web Token (JWT)
 */
object JWTConstants {
    val secret by lazy {
        "YOUR_JWT_SECRET"
    }

    /**
     * Milliseconds added to the issue time, so tokens expire one minute after creation.
     */
    val MAX_DURATION by lazy {
        60000L
    }

    val ALGORITHM_HMAC_SHA_256 by lazy {
        "HmacSHA256"
    }
}
