/*
 * Parcelable token claims, all kept private and checked only through exact string matches for
 * device id and licence key and an expiry test.
 */
package net.torrerio.sdk.hybrid_core_tokenvalidation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
    data class JWTPayload(
        private val clientDeviceId: String,
        private val licenceKey: String,
        private val iat: Long,
        private val exp: Long
    ) : Parcelable {
        fun matchesDeviceId(deviceId: String): Boolean {
            return clientDeviceId == deviceId
        }

        fun matchesLicenceKey(licenseKey: String): Boolean {
            return licenceKey == licenseKey
        }

        // exp is in seconds, Date().time in milliseconds
        fun isNotExpired(): Boolean {
            // Equal times still count as unexpired; with exp = 5 this passes until Date().time
            // exceeds 5000.
            return !(exp * 1000 < Date().time)
        }
    }
