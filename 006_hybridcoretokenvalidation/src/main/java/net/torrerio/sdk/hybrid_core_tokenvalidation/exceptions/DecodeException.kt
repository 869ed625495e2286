/*
 * Unchecked exception for tokens that cannot be split, decoded or parsed.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions

class DecodeException(
    message: String = "UnKnown DecodeException",
    cause: Throwable? = null
) : RuntimeException(message, cause)
