/*
 * Reads the TodayDate recorded for one HybridCall from each preferences snapshot. It uses the same
 * steps as the other secure map collectors in this package: separator-joined byte text, then
 * decryption, then JSON decoding.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

@kotlinx.serialization.ExperimentalSerializationApi
internal class GetServiceCalledDateSecureMapCollector constructor(private val collector: FlowCollector<TodayDate>, private val crypto : KeyStoreCrypto, private val call : HybridCall) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The stored value is the encrypted bytes joined by the separator
        val fetchValue = value[stringPreferencesKey(call.command)] ?: ""
        // Blank or non-numeric pieces make toByte throw NumberFormatException before decryption,
        // so an unset entry fails here rather than inside the wrapped decrypt.
        val valueByte = fetchValue.split(DataConstants.INSTANCE.pipeSeparator).map { it.toByte() }.toByteArray()
        val decryptedValue = try{
            crypto.decrypt(valueByte)
        } catch (e:Exception){
            throw Exception("Decrypt Value: $fetchValue, String: ${valueByte.toString(Charsets.UTF_8)} \nError: ${e.message}")
        }

        if (decryptedValue.isEmpty()){
            throw Exception("DecryptedValue $decryptedValue of ${valueByte.toString(Charsets.UTF_8)} is empty... \nFetchValue $fetchValue ")
        }
        // Decoding failures from Json propagate unwrapped, unlike decrypt errors, and stop the
        // flow.
        collector.emit(Json.decodeFromString<TodayDate>(decryptedValue))
    }

}
