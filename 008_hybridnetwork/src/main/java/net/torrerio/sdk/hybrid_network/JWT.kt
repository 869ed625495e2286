package net.torrerio.sdk.hybrid_network

/**
 * Contract for the client's JSON Web Token (JWT).
 */
interface JWT {
    fun generateToken(): String
}
