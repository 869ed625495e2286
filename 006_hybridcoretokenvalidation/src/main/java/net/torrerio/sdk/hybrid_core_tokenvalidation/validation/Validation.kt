package net.torrerio.sdk.hybrid_core_tokenvalidation.validation

import net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions.ValidationException
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWT

/**
 * Each implementation judges a whole JWT; true means it passes that check.
 */
interface Validation {
    fun validate(subject: JWT): Boolean
}

/**
 * Ends a validation: throws a ValidationException carrying the message.
 */
fun validationFail(message: String): Nothing = throw ValidationException(message)
