/*
 * Accepts a JWT only if its payload matches the device id and license key and is unexpired, then
 * hands it to the optional next Validation in the chain.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.validation

import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWT

class JWTPayloadValidation(
    private val deviceId:String,
    private val licenseKey:String,
    private val validation: Validation? = null
):Validation {

    override fun validate(subject: JWT): Boolean {
            subject.payload.run {
                if (matchesDeviceId(deviceId)&&matchesLicenceKey(licenseKey)&&isNotExpired()){
                    // Inside run, this is the payload, so the label is needed to reach the outer
                    // field; with no next validation the check passes.
                    return this@JWTPayloadValidation.validation?.validate(subject) ?:true
                }
        }
        validationFail("Token Payload(${subject.payload}) is invalid!")
    }
}
