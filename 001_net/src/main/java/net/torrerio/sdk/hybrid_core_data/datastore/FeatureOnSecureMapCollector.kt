/*
 * Decodes one stored Feature from each preferences snapshot. The string entry keyed by the
 * feature's command is split into decimal byte pieces and decrypted, and the resulting JSON is
 * decoded with the Feature serializer before it is emitted downstream.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

@kotlinx.serialization.ExperimentalSerializationApi
class FeatureOnSecureMapCollector constructor(private val collector: FlowCollector<Feature>, private val crypto : KeyStoreCrypto, private val feature : Feature) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The stored value is the encrypted bytes joined by the separator
        val fetchValue = value[stringPreferencesKey(feature.command)] ?: ""
        val valueByte = fetchValue.split(DataConstants.INSTANCE.pipeSeparator).map { it.toByte() }.toByteArray()
        val decryptedValue = try{
            crypto.decrypt(valueByte)
        } catch (e:Exception){
            throw Exception("Decrypt Value: $fetchValue, String: ${valueByte.toString(Charsets.UTF_8)} \nError: ${e.message}")
        }

        // An empty plaintext is rejected before decoding, so no Feature is emitted and collection
        // stops with this exception.
        if (decryptedValue.isEmpty()){
            throw Exception("DecryptedValue $decryptedValue of ${valueByte.toString(Charsets.UTF_8)} is empty... \nFetchValue $fetchValue ")
        }
        collector.emit(Json.decodeFromString(Feature.COMPANION.serializer(), decryptedValue))
    }

}
