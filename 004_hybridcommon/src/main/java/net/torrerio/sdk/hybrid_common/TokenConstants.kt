package net.torrerio.sdk.hybrid_common

/**
 * Constants related to token management and validation.
 */
object TokenConstants {
    /**
     * An empty string constant.
     */
    val EMPTY by lazy { "" }

    /**
     * The key name for the token on the device.
     */
    val TOKEN_ON_DEVICE by lazy { "token_on_device" }

    /**
     * Message for a token that is not valid.
     */
    val TOKEN_NOT_VALID by lazy { "Token is not valid!" }

    /**
     * Message for a token decoding error.
     */
    val TOKEN_DECODE_EXCEPTION by lazy { "Token decode error!" }

    /**
     * Message for an unknown error during token validation.
     */
    val TOKEN_UNKNOWN_EXCEPTION by lazy { "Token Validation unknown error." }
}
