/*
 * Wraps a Preferences flow as a flow of LicenceKey values; LicenceKeySecureMapCollector decrypts
 * and decodes each emitted snapshot.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

internal class LicenceKeySecureMap(
    private val flow: Flow<Preferences>,
    private val keyStoreCrypto: KeyStoreCrypto
) : Flow<LicenceKey> {
    override suspend fun collect(collector: FlowCollector<LicenceKey>) {
        // A fresh upstream collection runs for each collect call.
        flow.collect(
            LicenceKeySecureMapCollector(
                collector,
                keyStoreCrypto
            )
        )
    }
}
