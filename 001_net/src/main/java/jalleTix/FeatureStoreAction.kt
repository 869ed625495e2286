package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.prefDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature

internal class FeatureStoreAction(val feature: Feature, val context: Context, val prefImp: HybridPrefImp) {
    /**
     * Answers for this one feature, reading the context's store with prefImp's keyStoreCrypto.
     */
    suspend operator fun invoke() = HybridDataStore.isFeatureOn(feature, prefDataStore(context), HybridPrefImp.keyStoreCrypto(prefImp))
}
