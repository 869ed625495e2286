/*
 * Serializable Feature carrying the app-list library command, always reporting itself on.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs

import kotlinx.serialization.Serializable
import net.torrerio.sdk.hybrid_common.Command.FeatureLibs

@Serializable
data class AppListFeature(
  val feature: String = FeatureLibs.APP_LIST_LIB
) : Feature {
  override fun setOn(): Boolean {
    return true
  }
  /**
   * Returns whatever feature holds, default or deserialized.
   */
  override fun getCommand(): String {
    return feature
  }
}
