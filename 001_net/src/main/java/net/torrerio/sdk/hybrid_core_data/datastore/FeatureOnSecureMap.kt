/*
 * Wraps a preferences flow so that each collection builds a fresh decrypting collector bound to
 * the given Feature, whose command string picks which stored entry is read and decoded back into a
 * Feature.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

class FeatureOnSecureMap(private val flow : Flow<Preferences>, private val crypto : KeyStoreCrypto, private val feature : Feature) : Flow<Feature> {
    override suspend fun collect(collector: FlowCollector<Feature>) {
        flow.collect(FeatureOnSecureMapCollector(collector , crypto, feature))
    }
}
