/*
 * Parcelable token bundle; the header is private, so callers reach only payload and signature.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JWT(
    private val header: JWTHeader,
    val payload: JWTPayload,
    val signature: JWTSignature
) : Parcelable
