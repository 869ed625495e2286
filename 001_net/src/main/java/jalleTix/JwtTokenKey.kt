/*
 * Invoking this object as a function always yields the key "jwt_token".
 */
package jalleTix

object JwtTokenKey : () -> String {

    override operator fun invoke(): String {
        return "jwt_token"
    }
}
