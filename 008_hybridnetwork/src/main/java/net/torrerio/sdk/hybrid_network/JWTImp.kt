package net.torrerio.sdk.hybrid_network

import io.jsonwebtoken.Jwts
import java.util.Date
import javax.crypto.spec.SecretKeySpec

/**
 * Implementation of [JWT] sdk for handling all functionalities of JSON Web Token (JWT).
 */
object JWTImp : JWT {
    /**
     * Creates a JSON Web Token based on JWT Constants
     *
     * @return string of JSON Web Token
     */
    override fun generateToken(): String {
        // Kotlin's toByteArray encodes the secret as UTF-8 to form the HS256 key.
        val secretKey = SecretKeySpec(
            JWTConstants.secret.toByteArray(),
            JWTConstants.ALGORITHM_HMAC_SHA_256
        )

        // Only iat and exp claims are set; exp reads the clock separately, so lifetime may differ
        // slightly from MAX_DURATION.
        return Jwts.builder()
            .header().and()
            .issuedAt(Date())
            .expiration(Date(System.currentTimeMillis() + JWTConstants.MAX_DURATION))
            .signWith(secretKey, Jwts.SIG.HS256)
            .compact()
    }
}
