/*
 * Encrypts a LicenceKey for storage: applyEdit serializes it to JSON, encrypts the string with
 * KeyStoreCrypto and puts the pipe-joined result under AppConstants.licenceKeyKey in the given
 * MutablePreferences.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.AppConstants

internal class LicenceKeySecureEdit(private val value: LicenceKey, private val keyStoreCrypto: KeyStoreCrypto) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(LicenceKey.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            // Unlike the other edits, the log names only the type, so the licence key value itself
            // is not printed.
            println("DataStore SecureEdit Error for LicenceKey \n${e.stackTrace.contentToString()}")
            throw e
        }
        prefs[AppConstants.licenceKeyKey.value] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
