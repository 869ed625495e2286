/*
 * Lazily initialized string constants shared across the security package.
 */
package net.torrerio.sdk.hybrid_security

object SecurityConstants {

    val EMPTY: String by lazy { "" }
    val keyAlias: String by lazy { "Vlx_Hybrid_SDK" }
    val bytesToStringSeparator: String by lazy { "|" }
}
