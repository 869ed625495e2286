/*
 * Wraps one feature-flag lookup as a suspend callable: invoking it passes the held feature, the
 * context's vlxHybridDataStore and prefImp's keyStoreCrypto to HybridDataStore.isFeatureOn and
 * returns its result.
 */
package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature

internal class FeatureStoreAction(val feature: Feature, val context: Context, val prefImp: HybridPrefImp) {
    suspend operator fun invoke() = HybridDataStore.isFeatureOn(feature, context.vlxHybridDataStore, prefImp.keyStoreCrypto)
}
