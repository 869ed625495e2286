/*
 * Records the date of a HybridCall: applyEdit encodes the TodayDate as JSON, encrypts it with
 * KeyStoreCrypto and stores the pipe-joined result under a string key built from call.command,
 * giving each call command its own entry.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

internal class ServiceCalledDateSecureEdit(private val value: TodayDate, private val keyStoreCrypto: KeyStoreCrypto, private val call: HybridCall) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(TodayDate.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            throw e
        }
        // Saving the same call again overwrites the previous date, since the key depends only on
        // call.command.
        prefs[stringPreferencesKey(call.command)] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
