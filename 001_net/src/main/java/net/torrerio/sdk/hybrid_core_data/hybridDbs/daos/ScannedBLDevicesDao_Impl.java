/*
 * Implements the scanned-device DAO on a RoomDatabase. Saves go through an upsertion adapter built
 * from insert and update adapters and run as a suspending write. Reads return a Flow that reruns
 * the full-table query whenever Room reports a change to bluetooth_scanned_data.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.DateConverter;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

import jalleTix.ScannedBLDeviceInsertAdapter;
import jalleTix.ScannedBLDeviceUpdateAdapter;
import jalleTix.ScannedBLDeviceUpsertCallable;
import jalleTix.ScannedBLDevicesCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedBLDevicesDao_Impl implements ScannedBLDevicesDao {
    public final RoomDatabase database;

    public final EntityUpsertionAdapter<DbScannedBLDevice> upsertionAdapter;

    public final DateConverter dateConverter = new DateConverter();

    public ScannedBLDevicesDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        // EntityUpsertionAdapter first tries the insert adapter and falls back to the update
        // adapter when the insert hits a unique-constraint conflict, so saving an existing row
        // updates it instead of failing.
        this.upsertionAdapter = new EntityUpsertionAdapter<DbScannedBLDevice>(new ScannedBLDeviceInsertAdapter(this, __db), new ScannedBLDeviceUpdateAdapter(this, __db));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveScannedBLDevices(final List<DbScannedBLDevice> bleScannedDevices,
            final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the upsert callable inside a transaction, suspending the
        // caller until the transaction finishes.
        return CoroutinesRoom.execute(database, true, new ScannedBLDeviceUpsertCallable(this, bleScannedDevices), $completion);
    }

    @Override
    public Flow<List<DbScannedBLDevice>> readAllScannedDevices() {
        final String _sql = "SELECT * FROM bluetooth_scanned_data";
        // The query has no bind arguments, hence the argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"bluetooth_scanned_data"}, new ScannedBLDevicesCall(this, _statement));
    }
}
