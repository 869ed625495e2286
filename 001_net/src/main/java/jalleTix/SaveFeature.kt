package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

/**
 * Passes the feature to setFeature against the context's vlxHybridDataStore, with hybridPrefImp's
 * keyStoreCrypto for the write.
 */
suspend fun SaveFeature(
    feature: Feature,
    context: Context,
    hybridPrefImp: HybridPrefImp
) {
    HybridDataStore.setFeature(feature, context.vlxHybridDataStore, hybridPrefImp.keyStoreCrypto)
}
