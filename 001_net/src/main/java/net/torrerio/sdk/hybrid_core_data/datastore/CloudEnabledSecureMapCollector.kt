/*
 * Turns each preferences snapshot into a Cloud. The entry under the cloud-enabled key is stored as
 * decimal byte text joined by the separator; it is parsed back into bytes, decrypted to a JSON
 * string and then decoded.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

import jalleTix.AppConstants

@kotlinx.serialization.ExperimentalSerializationApi
class CloudEnabledSecureMapCollector constructor(private val collector: FlowCollector<Cloud>, private val crypto : KeyStoreCrypto) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The stored value is the encrypted bytes joined by the separator
        val fetchValue = value[AppConstants.cloudEnabledKey.value] ?: ""
        // Each piece must be a decimal from -128 to 127, so pieces 12, -5, 7 give the bytes [12,
        // -5, 7]. An absent entry fails here, outside the try.
        val valueByte = fetchValue.split(DataConstants.INSTANCE.pipeSeparator).map { it.toByte() }.toByteArray()
        val decryptedValue = try{
            crypto.decrypt(valueByte)
        } catch (e:Exception){
            // Rethrows as a plain Exception that keeps only the original message, and this ends
            // the collection.
            throw Exception("Decrypt Value: $fetchValue, String: ${valueByte.toString(Charsets.UTF_8)} \nError: ${e.message}")
        }

        if (decryptedValue.isEmpty()){
            throw Exception("DecryptedValue $decryptedValue of ${valueByte.toString(Charsets.UTF_8)} is empty... \nFetchValue $fetchValue ")
        }
        collector.emit(Json.decodeFromString<Cloud>(decryptedValue))
    }

}
