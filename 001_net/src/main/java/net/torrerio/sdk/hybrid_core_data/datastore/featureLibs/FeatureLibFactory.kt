/*
 * Maps a command string to a new Feature by matching FeatureLibType libCommand values.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs

object FeatureLibFactory {
  fun getLib(
    command: String
  ) : Feature {
    return when (command){
      FeatureLibType.ApplistFeature.libCommand -> {
        AppListFeature()
      }
      FeatureLibType.BLEFeature.libCommand -> {
        BLEFeature()
      }
      else -> {
        // Any unmatched command, including empty, throws.
        throw IllegalArgumentException(command + " is not define type for Feature Library ...")
      }
    }
  }
}
