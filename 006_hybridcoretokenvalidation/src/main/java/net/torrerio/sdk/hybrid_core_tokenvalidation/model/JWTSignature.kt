/*
 * Parcelable wrapper holding a token's signature as a public string.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
    data class JWTSignature(val signature: String) : Parcelable
