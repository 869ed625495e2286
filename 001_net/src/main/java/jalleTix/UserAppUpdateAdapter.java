/*
 * Supplies Room with the UPDATE statement for the user_apps table and binds one UserApp entity to
 * its four placeholders. The entity's dates are stored as longs produced by the DAO's date
 * converter, and null values are bound as SQL NULL.
 */
package jalleTix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp;

public final class UserAppUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserApp> {
  public final UserAppsDao_Impl dao;

  public UserAppUpdateAdapter(UserAppsDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
      return "UPDATE `user_apps` SET `packageName` = ?,`entry_date` = ?,`deleted_date` = ? WHERE `packageName` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, UserApp value) {
      // Placeholders 1 and 4 both take the package name, so an update rewrites the matched row but
      // never changes its key.
      if (value.getPackageName() == null) {
          stmt.bindNull(1);
      } else {
          stmt.bindString(1, value.getPackageName());
      }

      final Long _tmp;
      _tmp = dao.__dateConverter.toTimestamp(value.getEntryDate());
      // A null timestamp must be bound with bindNull, because passing it to bindLong would unbox
      // null and throw.
      if (_tmp == null) {
          stmt.bindNull(2);
      } else {
          stmt.bindLong(2, _tmp);
      }

      final Long _tmp_1;
      _tmp_1 = dao.__dateConverter.toTimestamp(value.getDeletedDate());
      if (_tmp_1 == null) {
          stmt.bindNull(3);
      } else {
          stmt.bindLong(3, _tmp_1);
      }

      // WHERE clause: the row is matched by its package name
      if (value.getPackageName() == null) {
          stmt.bindNull(4);
      } else {
          stmt.bindString(4, value.getPackageName());
      }
  }
}
