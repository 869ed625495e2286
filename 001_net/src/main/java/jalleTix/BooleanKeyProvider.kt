/*
 * Supplies the DataStore boolean preference key named by DataConstants' tokenExpired value, and
 * builds it anew on each call.
 */
package jalleTix

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import net.torrerio.sdk.hybrid_core_data.DataConstants

internal object BooleanKeyProvider : () -> Preferences.Key<Boolean> {
    override operator fun invoke() = booleanPreferencesKey(DataConstants.INSTANCE.tokenExpired)
}
