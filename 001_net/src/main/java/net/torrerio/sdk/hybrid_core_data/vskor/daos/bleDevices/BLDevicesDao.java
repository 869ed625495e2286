/*
 * Declares the Room access contract for stored paired Bluetooth devices: a suspending batch save,
 * and a Flow that streams the full stored list.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

public interface BLDevicesDao {
  public abstract Object saveBLPairedDevices(final List<DbBLDevice> pairedDevices,
      final Continuation<? super Unit> $completion);

  public abstract Flow<List<DbBLDevice>> readAllPairedDevices();
}
