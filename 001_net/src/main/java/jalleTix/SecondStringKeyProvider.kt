package jalleTix

import androidx.datastore.preferences.core.stringPreferencesKey

import net.torrerio.sdk.hybrid_core_data.DataConstants

internal object SecondStringKeyProvider {
    /**
     * A fresh key per call is fine: keys with equal names match.
     */
    operator fun invoke() = stringPreferencesKey(DataConstants.secondStringPrefKeyName())
}
