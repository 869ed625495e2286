/*
 * Parcelable token header whose alg and typ fields stay private, unreadable outside.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JWTHeader(
    private val alg: String,
    private val typ: String
) : Parcelable
