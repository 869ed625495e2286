/*
 * Acts as a zero-argument function that always returns the fixed string "token_expired".
 */
package jalleTix

object TokenExpiredSupplier : Function0<String> {
    override fun invoke(): String = "token_expired"
}
