/*
 * Checks a compact three-part token. It splits the token on dots, parses the header and payload
 * JSON with Gson, recomputes an HMAC-SHA256 over the first two segments and compares it with the
 * third. The payload checks run before that comparison. Decode and check failures reach the caller
 * as DecodeException or ValidationException, while a blank token or any other exception yields
 * false. The parsed token sits in one field shared by all validate calls.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation

import android.util.Log
import com.google.gson.Gson
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions.DecodeException
import net.torrerio.sdk.hybrid_core_tokenvalidation.exceptions.ValidationException
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWT
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTHeader
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTPayload
import net.torrerio.sdk.hybrid_core_tokenvalidation.model.JWTSignature
import net.torrerio.sdk.hybrid_security.decodeBase64ForToken
import net.torrerio.sdk.hybrid_security.encodeBase64ForToken

object TokenValidation {
    /**
     * Overwritten by each validate call once extractJWT succeeds; reading it before the first
     * success throws, as with any unset lateinit.
     */
    private lateinit var jwt: JWT

    /**
     * Decodes passed token into a JWT object with its header, payload and signature
     *
     * @param jwtToken jwt token passed with the request
     * @return JWT object with payload information
     */
    private fun extractJWT(jwtToken: String): JWT {
        Log.i("TokenValidation ExtractJWT", "JWT length: ${jwtToken.length}")


        val parts = jwtToken.splitToken()
        Log.i("TokenValidation ExtractJWT", "Parts: ${parts.size}")


        // header
        val headerJson: String = try {
            // A Base64 failure becomes a DecodeException that keeps the original as its cause, and
            // the payload step below does the same.
            parts[0].decodeBase64ForToken().toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e)
        }
        val header = try {
            Gson().fromJson(headerJson, JWTHeader::class.java)
        } catch (e: Exception) {
            throw DecodeException("The token's subject ${JWTHeader::class.java} had an invalid JSON format.", e)
        }
        Log.i("TokenValidation ExtractJWT", "Header: $header")


        //payload
        val payloadJson: String = try {
            parts[1].decodeBase64ForToken().toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e)
        }
        val payload = try {
            Gson().fromJson(payloadJson, JWTPayload::class.java)
        } catch (e: Exception) {
            throw DecodeException("The token's subject ${JWTPayload::class.java} had an invalid JSON format.", e)
        }
        Log.i("TokenValidation ExtractJWT", "Payload: $payload")


        //signature
        val signature: JWTSignature = JWTSignature(parts[2])
        Log.i("TokenValidation ExtractJWT", "Signature: $signature")


        //jwt
        val jwt: JWT = JWT(header, payload, signature)


        return jwt
    }

    /**
     * Calculates the HMAC signature of the token's header and payload
     *
     * @param jwtToken jwt token passed with the request
     * @return calculated signature
     */
    fun calculateSignature(jwtToken: String): String {
        val tokenParts: Array<String> = jwtToken.splitToken()

        val header = tokenParts[0]
        val payload = tokenParts[1]

        // A new key spec and Mac are built on every call from the key string's UTF-8 bytes.
        val secretKeySpec = SecretKeySpec(TokenConstants.secretKey.toByteArray(), TokenConstants.ALGORITM_HMACSHA256)
        val mac = Mac.getInstance(TokenConstants.ALGORITM_HMACSHA256)
        mac.init(secretKeySpec)

        // The MAC covers the encoded segment text, not the decoded JSON: for the token "h.p.s" it
        // is computed over the string "h.p".
        val raw = mac.doFinal("$header.$payload".toByteArray())
        return raw.encodeBase64ForToken()
    }

    /**
     * Splits on every dot and requires exactly three parts: "h.p.s" passes, and "h.p.s.x" throws a
     * DecodeException that reports 4.
     */
    private fun String.splitToken(): Array<String> {
        var parts = split("\\.".toRegex()).toTypedArray()

        // A two-part result from a string ending in a dot is padded with an empty third part,
        // which gives an empty signature.
        if (parts.size == 2 && endsWith(".")) {
            //A token ending with '.' has an empty String as Signature.
            parts = arrayOf(parts[0], parts[1], "")
        }
        if (parts.size != 3) {
            throw DecodeException(
                String.format(
                    "The token was expected to have 3 parts, but got %s.",
                    parts.size
                )
            )
        }

        return parts
    }

    /**
     * Validates passed jwt token: security check and payload check
     *
     * @param token jwt token passed with the request
     * @return true - if signature and payload passed validation | false - otherwise
     */
    fun validate(token: String, deviceId: String, licenseKey: String): Boolean {
        Log.i("TokenValidation", "Token: <hidden>; deviceId: $deviceId; licenseKey: <hidden>")

        var isValid: Boolean

        try {
            // A blank token returns false without throwing, unlike malformed or mismatched tokens.
            if (token.isBlank()) return false
            jwt = extractJWT(token)
            Log.i("TokenValidation", "JWT: $jwt")

            // This runs before the payload checks, so the Mac is computed even when the payload is
            // then rejected.
            val signature = calculateSignature(token)

            Log.i("JWTPayloadValidation", "Validation subject: $jwt")
            // All three payload checks must pass, and a failure throws a ValidationException that
            // the catch below passes on to the caller.
            if (!(jwt.payload.matchesDeviceId(deviceId) && jwt.payload.matchesLicenceKey(licenseKey) && jwt.payload.isNotExpired())) {
                val errorMessage = "Token Payload(${jwt.payload}) is invalid!"
                Log.e("Validation_Error", errorMessage)
                throw ValidationException(errorMessage)
            }

            // Compares the token's third segment with the recomputed text; this is the only path
            // that sets true.
            if(jwt.signature.signature == signature){
                isValid = true
            }else{
                val errorMessage = "${jwt.signature} is not match with the calculated signature"
                Log.e("Validation_Error",  errorMessage)
                throw ValidationException(errorMessage)
            }

        }catch (e: DecodeException){
            // A new DecodeException carrying only the message reaches the caller, and false is set
            // only when the message is null.
            e.message?.let { throw DecodeException(it) }
            isValid = false
        }catch (e : ValidationException){
            e.message?.let { throw ValidationException(it) }
            isValid = false
        }catch (e: Exception){
            isValid = false
        }

        return isValid
    }
}
