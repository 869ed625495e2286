package net.torrerio.sdk.hybrid_core_tokenvalidation.validation

import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWT

class JWTSignatureValidation( private val calculatedSignature: String, private val validation: Validation? = null):Validation {

    override fun validate(subject: JWT): Boolean {
        subject.signature.run {
            // Exact, case-sensitive string match. On a match, the chained validation decides, or
            // the result is true when none is chained. A mismatch always throws.
            if (this.signature==calculatedSignature) {
                return this@JWTSignatureValidation.validation?.validate(subject) ?: true
            }
        }
        // The expected signature is not put into the message, so it cannot leak through logs
        validationFail("${subject.signature} is not match with the calculated signature")
    }

}
