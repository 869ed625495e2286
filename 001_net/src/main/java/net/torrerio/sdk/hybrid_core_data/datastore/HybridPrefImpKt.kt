/*
 * Declares the one Preferences DataStore that readValue and saveValue in HybridPrefImp read and
 * write. JvmName sets the name of the Java class that holds it.
 */
@file:JvmName("HybridPrefImpKt")

package net.torrerio.sdk.hybrid_core_data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import net.torrerio.sdk.hybrid_core_data.DataConstants

val Context.vlxHybridDataStore: DataStore<Preferences> by preferencesDataStore(name = DataConstants.INSTANCE.dataStoreName)
