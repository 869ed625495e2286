/*
 * Implements UserAppsDao on a RoomDatabase. Saves go through an upsertion adapter built from an
 * insertion adapter and an update adapter, run on a coroutine by CoroutinesRoom. Reads return a
 * Flow from a SELECT over user_apps. The database, adapter and converter are exposed as fields so
 * the separate Callable and adapter classes can reach them.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps;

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
import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp;

import jalleTix.UserAppInsertionAdapter;
import jalleTix.UserAppQueryCallable;
import jalleTix.UserAppUpdateAdapter;
import jalleTix.UserAppUpsertCallable;

public final class UserAppsDao_Impl implements UserAppsDao {
    public final RoomDatabase __db;
    public final EntityUpsertionAdapter<UserApp> __upsertionAdapterOfUserApp;
    /**
     * The helper classes use this converter for date fields, so one instance is shared by every
     * read and write of this DAO.
     */
    public final DateConverter __dateConverter = new DateConverter();

    public UserAppsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapters receive this DAO so they can use its fields, including the converter. The
        // upsertion adapter chooses between the insert and update statements they provide.
        this.__upsertionAdapterOfUserApp = new EntityUpsertionAdapter<>(new UserAppInsertionAdapter(this, __db), new UserAppUpdateAdapter(this, __db));
    }

    @Override
    public Object saveUserApps(final List<UserApp> list, Continuation<? super Unit> $completion) {
        // The true argument runs the write inside a transaction. The UserAppUpsertCallable does
        // the actual upsert of the list.
        return CoroutinesRoom.execute(this.__db, true, new UserAppUpsertCallable(this, list), $completion);
    }

    @Override
    public Flow<List<UserApp>> readAll() {
        // The statement has no bind arguments, so 0 is passed as the argument count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_apps", 0);
        // The Flow re-runs the query when the user_apps table changes, since that table is the one
        // it observes. The false argument means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_apps"}, new UserAppQueryCallable(this, _statement));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
