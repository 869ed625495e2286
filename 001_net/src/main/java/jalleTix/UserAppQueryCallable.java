/*
 * Runs a prepared Room query on the DAO's database and builds one UserApp per result row, reading
 * the package name as text and passing the two timestamp columns through the DAO's date converter
 * to get Date values. The statement is not released after call but only in finalize, so the same
 * object can run its query more than once.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp;

public final class UserAppQueryCallable implements Callable<List<UserApp>> {
  public final RoomSQLiteQuery statement;
  public final UserAppsDao_Impl dao;

  public UserAppQueryCallable(UserAppsDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final void finalize() {
      statement.release();
  }

  @Override
  public final List<UserApp> call() {
      final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
      try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // here rather than letting a wrong column be read.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
          final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          // Capacity is preset from the row count; a query with no rows yields an empty list, not
          // null.
          final List<UserApp> _result = new ArrayList<UserApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              final UserApp _item;
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                  _tmpPackageName = null;
              } else {
                  _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final Date _tmpEntryDate;
              final Long _tmp;
              // A SQL NULL is kept as a null Long instead of letting getLong return 0, so the
              // converter receives null rather than the epoch value 0.
              if (_cursor.isNull(_cursorIndexOfEntryDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getLong(_cursorIndexOfEntryDate);
              }
              _tmpEntryDate = dao.__dateConverter.toDate(_tmp);
              final Date _tmpDeletedDate;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDeletedDate);
              }
              _tmpDeletedDate = dao.__dateConverter.toDate(_tmp_1);
              // Constructor order is package name, entry date, deleted date.
              _item = new UserApp(_tmpPackageName,_tmpEntryDate,_tmpDeletedDate);
              _result.add(_item);
          }
          return _result;
      } finally {
          // Closing in finally frees the cursor even when a column lookup or conversion throws
          // partway through.
          _cursor.close();
      }
  }
}
