/*
 * Supplies the DataStore string key named by the licence key constant; each call builds a new key,
 * which compares equal by name to earlier ones.
 */
package jalleTix

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import net.torrerio.sdk.hybrid_core_data.DataConstants

internal object LicenceKeyKeyProvider : () -> Preferences.Key<String> {
    override operator fun invoke(): Preferences.Key<String> {
        return stringPreferencesKey(DataConstants.INSTANCE.licenseKeyName)
    }
}
