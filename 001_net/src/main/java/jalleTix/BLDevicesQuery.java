/*
 * Runs a prepared Room query and turns each result row into a DbBLDevice built from six text
 * columns. The callable keeps the query for its whole life. call() reads the query on every run,
 * and finalize() hands it back only when the object is collected, so call() can be repeated. Each
 * run opens its own cursor and closes it before returning or throwing.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.BLDevicesDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BLDevicesQuery implements Callable<List<DbBLDevice>> {
  public final RoomSQLiteQuery query;

  public final BLDevicesDao_Impl dao;

  public BLDevicesQuery(BLDevicesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Runs on garbage collection rather than after call(), and that is what keeps the query valid
    // between calls.
    query.release();
  }

  @Override
  public final List<DbBLDevice> call() {
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Column positions are found by name once per call; a result missing any of the six columns
      // throws here before any row is read.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      // Presized to the row count; no rows give an empty list, not null.
      final List<DbBLDevice> _result = new ArrayList<DbBLDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbBLDevice _item;
        final String _tmpMacAddress;
        // A NULL cell maps to a null field, and every column below repeats this check.
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpMinor;
        if (_cursor.isNull(_cursorIndexOfMinor)) {
          _tmpMinor = null;
        } else {
          _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        }
        final String _tmpMajor;
        if (_cursor.isNull(_cursorIndexOfMajor)) {
          _tmpMajor = null;
        } else {
          _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        }
        final String _tmpRssi;
        if (_cursor.isNull(_cursorIndexOfRssi)) {
          _tmpRssi = null;
        } else {
          _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        }
        _item = new DbBLDevice(_tmpMacAddress,_tmpName,_tmpType,_tmpMinor,_tmpMajor,_tmpRssi);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
