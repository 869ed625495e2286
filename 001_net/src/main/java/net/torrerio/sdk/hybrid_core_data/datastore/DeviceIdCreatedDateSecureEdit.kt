/*
 * Stores a TodayDate as the device id creation date: applyEdit serializes it to JSON, encrypts
 * that string through KeyStoreCrypto and writes it under AppConstants.deviceIdCreatedDateKey in
 * the given MutablePreferences.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.AppConstants

internal class DeviceIdCreatedDateSecureEdit(private val value: TodayDate, private val keyStoreCrypto: KeyStoreCrypto) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(TodayDate.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            // Rethrowing skips the write below, so a failed encryption never leaves a partial
            // entry for this key.
            throw e
        }
        // Stored as the encrypted bytes in decimal, joined by DataConstants.INSTANCE.pipeSeparator.
        prefs[AppConstants.deviceIdCreatedDateKey.value] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
