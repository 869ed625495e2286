/*
 * Runs a Room query over scanned device rows and builds a DbScannedBLDevice for each row. The two
 * stored timestamp columns are converted to Date through the DAO's dateConverter. Every column,
 * including macAddress, goes through a NULL check, so any field of the result may be null. The
 * statement is kept until finalization, and each call closes its cursor in finally.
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

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao_Impl;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

public final class ScannedBLDevicesCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final ScannedBLDevicesDao_Impl dao;

	public ScannedBLDevicesCall(ScannedBLDevicesDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final void finalize() {
		// The statement is freed on garbage collection, not after each run.
		this.statement.release();
	}

	@Override
	public final Object call() {
		Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
		try {
			// Eight indexes are fetched by name; a schema missing any of them throws before
			// iteration starts.
			int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
			int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
			int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
			int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
			int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
			int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
			List<DbScannedBLDevice> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				// Each text column maps SQL NULL to null and otherwise uses getString, so a
				// numeric rssi of -70 arrives as "-70".
				String _tmpMacAddress = _cursor.isNull(_cursorIndexOfMacAddress)
						? null
						: _cursor.getString(_cursorIndexOfMacAddress);
				String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
				String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
				String _tmpMinor = _cursor.isNull(_cursorIndexOfMinor) ? null : _cursor.getString(_cursorIndexOfMinor);
				String _tmpMajor = _cursor.isNull(_cursorIndexOfMajor) ? null : _cursor.getString(_cursorIndexOfMajor);
				String _tmpRssi = _cursor.isNull(_cursorIndexOfRssi) ? null : _cursor.getString(_cursorIndexOfRssi);
				// The nullable Long is passed straight to the converter, which decides what a null
				// timestamp becomes.
				Long _tmpEntryDate = _cursor.isNull(_cursorIndexOfEntryDate)
						? null
						: _cursor.getLong(_cursorIndexOfEntryDate);
				Date _tmpEntryDate1 = this.dao.dateConverter.toDate(_tmpEntryDate);
				Long _tmpUpdatedDate = _cursor.isNull(_cursorIndexOfUpdatedDate)
						? null
						: _cursor.getLong(_cursorIndexOfUpdatedDate);
				// updated_date follows the same path as entry_date.
				Date _tmpUpdatedDate1 = this.dao.dateConverter.toDate(_tmpUpdatedDate);
				_result.add(new DbScannedBLDevice(_tmpMacAddress, _tmpName, _tmpType, _tmpMinor, _tmpMajor, _tmpRssi,
						_tmpEntryDate1, _tmpUpdatedDate1));
			}
			return _result;
		} finally {
			// The cursor is closed whether mapping succeeds or throws, while the statement
			// survives for later calls.
			_cursor.close();
		}
	}
}
