/*
 * Implements the paired-device DAO on top of a RoomDatabase. Saves go through an upsertion
 * adapter, built from separate insert and update adapters, and run in a transaction on a
 * coroutine. Reads become a Flow that re-queries bluetooth_paired_data whenever Room reports that
 * table changed. The database handle given to the constructor is shared by both adapters and by
 * every query.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

import jalleTix.BLDeviceInsertionAdapter;
import jalleTix.BLDeviceUpdateAdapter;
import jalleTix.BLDevicesUpsertCallable;
import jalleTix.BLDevicesQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BLDevicesDao_Impl implements BLDevicesDao {
  public final RoomDatabase __db;

  public final EntityUpsertionAdapter<DbBLDevice> __upsertionAdapterOfDbBLDevice;

  public BLDevicesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsertion adapter tries the insert adapter first and falls back to the update adapter
    // when the insert hits a unique-key conflict.
    this.__upsertionAdapterOfDbBLDevice = new EntityUpsertionAdapter<DbBLDevice>(new BLDeviceInsertionAdapter(__db), new BLDeviceUpdateAdapter(__db));
  }

  @Override
  public Object saveBLPairedDevices(final List<DbBLDevice> pairedDevices,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable inside a database transaction; the caller suspends until it
    // finishes and resumes through $completion.
    return CoroutinesRoom.execute(__db, true, new BLDevicesUpsertCallable(this, pairedDevices), $completion);
  }

  @Override
  public Flow<List<DbBLDevice>> readAllPairedDevices() {
    final String _sql = "SELECT * FROM bluetooth_paired_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bluetooth_paired_data"}, new BLDevicesQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
