/*
 * Room DAO for scanned Bluetooth device rows. Saving is a Kotlin suspend function, seen from Java
 * with a Continuation, and reading returns a Flow of the whole table.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs.daos;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

public interface ScannedBLDevicesDao {
    abstract Object saveScannedBLDevices(List<DbScannedBLDevice> bleScannedDevices, Continuation<? super Unit> $completion);

    abstract Flow<List<DbScannedBLDevice>> readAllScannedDevices();
}
