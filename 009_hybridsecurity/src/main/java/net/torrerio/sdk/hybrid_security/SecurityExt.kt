package net.torrerio.sdk.hybrid_security

import android.util.Base64

// No padding, no line wrapping.
internal fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_PADDING or Base64.NO_WRAP)
/**
 * This uses the plain alphabet, so strings from encodeBase64ForToken need decodeBase64ForToken
 * instead.
 */
internal fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.NO_PADDING or Base64.NO_WRAP)

// URL-safe alphabet, no padding, no line wrapping.
fun ByteArray.encodeBase64ForToken(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
/**
 * URL_SAFE must match the encoder, because '-' and '_' stand in for '+' and '/'.
 */
fun String.decodeBase64ForToken(): ByteArray =
    Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
