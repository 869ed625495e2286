/*
 * Wraps a preferences flow so that each collection reads the cloud-enabled entry through a fresh
 * decrypting collector, which emits one decoded Cloud for each upstream snapshot.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

class CloudEnabledSecureMap(private val flow : Flow<Preferences>, private val crypto : KeyStoreCrypto) : Flow<Cloud> {
    override suspend fun collect(collector: FlowCollector<Cloud>) {
        flow.collect(CloudEnabledSecureMapCollector(collector , crypto))
    }
}
