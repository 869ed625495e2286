/*
 * Serializable, parcelable holder for a device identifier, defaulting to Constants.EMPTY when no
 * id is given.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import net.torrerio.sdk.hybrid_common.Constants

@Parcelize
@Serializable
data class DeviceId(
    val id: String = Constants.EMPTY
) : Parcelable
