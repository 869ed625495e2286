/*
 * Holds the context and license key used to initialize scoring. Instances come only from Builder,
 * so both values are checked before one exists.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.api

import android.content.Context

class VSkorOptions private constructor(
    val context: Context,
    val licenseKey: String
) {
    data class Builder(var context: Context? = null, var licenseKey: String = "") {
        fun context(context: Context) = apply { this.context = context }

        fun licenseKey(licenseKey: String) = apply { this.licenseKey = licenseKey }

        fun build():VSkorOptions{
            // The key is checked before the context, so a builder missing both reports the key.
            if (licenseKey.isEmpty()){
                throw IllegalArgumentException("Licens Key must not be null!!")
            }
            return VSkorOptions(
                context = context?:throw IllegalArgumentException("Context must not be null!!"),
                licenseKey = licenseKey
            )
        }
    }
}
