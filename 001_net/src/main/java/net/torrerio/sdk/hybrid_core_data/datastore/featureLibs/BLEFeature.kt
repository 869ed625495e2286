/*
 * Serializable Feature carrying the Bluetooth library command, always reporting itself on.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs

import kotlinx.serialization.Serializable
import net.torrerio.sdk.hybrid_common.Command.FeatureLibs

@Serializable
data class BLEFeature(
  val feature: String = FeatureLibs.BLUETOOTH_LIB
) : Feature {
  override fun setOn(): Boolean {
    return true
  }
  override fun getCommand(): String {
    return feature
  }
}
