/*
 * Describes a request as GET or POST, each with its target URL and an encryption flag.
 */
package net.torrerio.sdk.hybrid_network

import java.net.URL

sealed class RequestMethod {
    data class Get(val url: URL, val enableEncryption: Boolean) : RequestMethod()
    data class Post(val url: URL, val enableEncryption: Boolean) : RequestMethod()
}
