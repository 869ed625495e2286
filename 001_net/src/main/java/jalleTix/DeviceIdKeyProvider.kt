/*
 * Supplies the DataStore string preference key named by DataConstants' deviceIdUnique value, and
 * builds it on each invocation.
 */
package jalleTix

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import net.torrerio.sdk.hybrid_core_data.DataConstants

internal object DeviceIdKeyProvider : () -> Preferences.Key<String> {
    override operator fun invoke() = stringPreferencesKey(DataConstants.INSTANCE.deviceIdUnique)
}
