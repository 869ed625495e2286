package jalleTix

import androidx.datastore.preferences.core.booleanPreferencesKey

import net.torrerio.sdk.hybrid_core_data.DataConstants

internal object BooleanKeyProvider {
    /**
     * Builds a new key each call; keys compare by name, so all instances match.
     */
    operator fun invoke() = booleanPreferencesKey(DataConstants.booleanPrefKeyName())
}
