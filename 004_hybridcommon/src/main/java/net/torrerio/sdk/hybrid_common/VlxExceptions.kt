/*
 * Throws IllegalArgumentException with the message; the Nothing return type lets callers use it as
 * an expression.
 */
package net.torrerio.sdk.hybrid_common

fun fail(message: String): Nothing {
    throw IllegalArgumentException(message)
}
