/*
 * Stores typed values encrypted in a Preferences DataStore and reads them back. secureEdit turns a
 * value into JSON, encrypts it with KeyStoreCrypto, and hands the flattened bytes to the caller's
 * lambda, which writes them under its own key. secureMap reverses each step for every emitted
 * Preferences snapshot, so both sides need the same crypto and separator.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

// Encrypted values are stored as their byte values joined by the data separator.
suspend inline fun <reified T : Any> DataStore<Preferences>.secureEdit(
    value: T, keyStoreCrypto: KeyStoreCrypto,
    crossinline editStore: (MutablePreferences, String) -> Unit
) {
    edit {
        val stringValue = Json.encodeToString(value)
        val byteValue = try {
            keyStoreCrypto.encrypt(stringValue)
        } catch (ex: Exception) {
            println("DataStore SecureEdit Error for ${T::class.java.simpleName} \n${ex.stackTrace.contentToString()}")
            // Rethrowing aborts the edit transaction, so nothing is written.
            throw ex
        }
        // Signed bytes such as [-5, 7] become "-5", then the separator, then "7".
        val stringBlob = byteValue.joinToString(separator = DataConstants.INSTANCE.pipeSeparator)
        editStore.invoke(it, stringBlob)
    }
}

inline fun <reified T> Flow<Preferences>.secureMap(
    keyStoreCrypto: KeyStoreCrypto,
    crossinline fetchValue: (Preferences) -> String
) = map {
    val fetchValue = fetchValue.invoke(it)
    // A piece that is not a number, such as the one piece an empty stored string splits into,
    // makes toByte throw.
    val byteArray = fetchValue.split(DataConstants.INSTANCE.pipeSeparator)
        .map { stringByte -> stringByte.toByte() }.toByteArray()
    val decryptedValue = try {
        keyStoreCrypto.decrypt(byteArray)
    } catch (ex: Exception) {
        throw Exception(
            "Decrypt Value: $fetchValue, String: ${
                byteArray.toString(
                    Charsets.UTF_8
                )
            } \nError: ${ex.message}"
        )
    }
    // Empty plaintext is rejected before JSON decoding.
    if (decryptedValue.isEmpty()) {
        throw Exception(
            "DecryptedValue $decryptedValue of " +
                    "${byteArray.toString(Charsets.UTF_8)} is empty... \n" +
                    "FetchValue $fetchValue ",
        )
    }
    // Because T is reified, the serializer is chosen at the call site.
    Json.decodeFromString<T>(decryptedValue)
}
