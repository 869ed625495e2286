/*
 * Unchecked exception for tokens whose payload checks or signature comparison fail.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions

class ValidationException(
    message: String = "UnKnown ValidationException",
    cause: Throwable? = null
) : RuntimeException(message, cause)
