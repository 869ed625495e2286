/*
 * Sealed set of known feature libraries, each pairing a singleton with its command constant.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs

import net.torrerio.sdk.hybrid_common.Command.FeatureLibs

sealed class FeatureLibType(val libCommand: String) {
  data object ApplistFeature: FeatureLibType(FeatureLibs.APP_LIST_LIB)
  data object BLEFeature: FeatureLibType(FeatureLibs.BLUETOOTH_LIB)
}
