/*
 * Feeds ValidationApi.validate tokens built here from Base64 token parts and checks how each one
 * is refused. DecodeException is expected for tokens that do not split into three parts or whose
 * parts are not Base64 or JSON. ValidationException is expected for a wrong signature, or for a
 * payload with another device, another licence or a past expiry. Tokens signed with
 * TokenValidation.calculateSignature pass the signature check, so the payload checks behind it can
 * be reached. The last test drives the validator chain directly to show that the payload check
 * runs before the signature check.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation

import net.torrerio.sdk.hybrid_core_tokenvalidation.api.ValidationApi
import net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions.DecodeException
import net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions.ValidationException
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWT
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTHeader
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTPayload
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTSignature
import net.torrerio.sdk.hybrid_core_tokenvalidation.validation.JWTPayloadValidation
import net.torrerio.sdk.hybrid_core_tokenvalidation.validation.JWTSignatureValidation
import net.torrerio.sdk.hybrid_security.encodeBase64ForToken
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licence check stays in force: no token here passes. */
@RunWith(RobolectricTestRunner::class)
class TokenValidationTest {
    private val device = "device-1"
    private val licence = "licence-1"
    /**
     * JWT iat and exp are in seconds, so the clock's milliseconds are divided by 1000.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Encodes one token part with the same Base64 encoder the code uses for tokens.
     */
    private fun part(json: String) = json.toByteArray().encodeBase64ForToken()

    /**
     * Joins header and payload with dots and ends with a dot and no signature. By default the
     * token is valid for 3600 seconds.
     */
    private fun unsigned(deviceId: String = device, licenceKey: String = licence, exp: Long = now + 3600) =
        part("""{"alg":"HS256","typ":"JWT"}""") + "." +
            part("""{"clientDeviceId":"$deviceId","licenceKey":"$licenceKey","iat":$now,"exp":$exp}""") + "."

    // Signed with the code's own key, to reach the payload checks behind the signature.
    private fun signed(token: String) = token + TokenValidation.calculateSignature(token)

    /**
     * validate must throw the given type, and its message is returned for checking.
     */
    private fun refusal(token: String, type: Class<out RuntimeException>): String =
        assertThrows(type) { ValidationApi.validate(token, device, licence) }.message!!

    @Test
    fun malformedTokensAreRefused() {
        // A token with two parts names both counts in its refusal.
        assertTrue(refusal("a.b", DecodeException::class.java).contains("3 parts, but got 2"))
        assertTrue(refusal("abcde.abcde.sig", DecodeException::class.java).contains("valid Base64"))
        // The header decodes from Base64 but is not JSON.
        assertTrue(refusal(part("not json") + "." + part("{}") + ".sig", DecodeException::class.java)
            .contains("invalid JSON format"))
        // A blank token is answered with false, without an exception.
        assertFalse(ValidationApi.validate(" ", device, licence))
    }

    @Test
    fun tokenWhoseSignatureDoesNotMatchIsRefused() {
        // "forged" is not the signature calculated for this header and payload.
        val forged = unsigned() + "forged"
        assertTrue(refusal(forged, ValidationException::class.java).contains("is not match"))
    }

    @Test
    fun otherDeviceOtherLicenceOrExpiredTokenIsRefused() {
        // Each token is correctly signed and differs in one field. An exp 60 seconds in the past
        // makes the token expired.
        listOf(
            signed(unsigned(deviceId = "device-2")),
            signed(unsigned(licenceKey = "licence-2")),
            signed(unsigned(exp = now - 60))
        ).forEach {
            assertTrue(refusal(it, ValidationException::class.java).contains("Token Payload"))
        }
    }

    @Test
    fun validatorChainRefusesPayloadThenSignature() {
        fun jwt(deviceId: String) = JWT(
            JWTHeader("HS256", "JWT"),
            JWTPayload(deviceId, licence, now, now + 3600),
            JWTSignature("forged")
        )
        // The payload validation holds the signature validation, which compares against
        // "calculated".
        val chain = JWTPayloadValidation(device, licence, JWTSignatureValidation("calculated"))
        // Both the device and the signature are wrong here, yet the payload refusal comes first.
        val payload = assertThrows(ValidationException::class.java) { chain.validate(jwt("device-2")) }
        assertTrue(payload.message!!.startsWith("Token Payload"))
        // With the device right, the payload check passes and "forged" fails against "calculated".
        val signature = assertThrows(ValidationException::class.java) { chain.validate(jwt(device)) }
        assertTrue(signature.message!!.contains("is not match"))
    }
}
