/*
 * Serves PhoneModelDao on a RoomDatabase. save runs an upsert callable through
 * CoroutinesRoom.execute, and readAll returns a flow that requeries phone_model through
 * PhoneModelQuery whenever that table changes. The insertion and update adapters and both
 * callables are built with this instance.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.DateConverter;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

import jalleTix.PhoneModelInsertionAdapter;
import jalleTix.PhoneModelQuery;
import jalleTix.PhoneModelUpdateAdapter;
import jalleTix.PhoneModelUpsertCallable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneModelDao_Impl implements PhoneModelDao {
  public final RoomDatabase __db;

  public final EntityUpsertionAdapter<PhoneModel> __upsertionAdapterOfPhoneModel;

  public final DateConverter __dateConverter = new DateConverter();

  public PhoneModelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room's EntityUpsertionAdapter tries the insert first and, on a unique-key conflict, runs the
    // update instead, so saving an existing model updates its row.
    this.__upsertionAdapterOfPhoneModel = new EntityUpsertionAdapter<PhoneModel>(new PhoneModelInsertionAdapter(this, __db), new PhoneModelUpdateAdapter(this, __db));
  }

  @Override
  public Object save(final PhoneModel phoneModel, final Continuation<? super Long> $completion) {
    // true runs the upsert inside a transaction; the row id reaches the caller through the
    // continuation.
    return CoroutinesRoom.execute(__db, true, new PhoneModelUpsertCallable(this, phoneModel), $completion);
  }

  @Override
  public Flow<List<PhoneModel>> readAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phone_model", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"phone_model"}, new PhoneModelQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
