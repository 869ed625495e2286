/*
 * Binds UserApp values into Room's INSERT for user_apps. The package name fills placeholder 1, and
 * the entry and deleted dates fill 2 and 3 after the DAO's date converter turns them into Long
 * timestamps.
 */
package jalleTix;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp;

public final class UserAppInsertionAdapter extends EntityInsertionAdapter<UserApp> {
	public final UserAppsDao_Impl dao;

	public UserAppInsertionAdapter(UserAppsDao_Impl dao, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.dao = dao;
	}

	/**
	 * The column order here fixes the bind indexes used below, so the two must change together.
	 */
	public final String createQuery() {
		return "INSERT INTO `user_apps` (`packageName`,`entry_date`,`deleted_date`) VALUES (?,?,?)";
	}

	public final void bind(SupportSQLiteStatement stmt, UserApp value) {
		if (value.getPackageName() == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, value.getPackageName());
		}
		Long _tmp = this.dao.__dateConverter.toTimestamp(value.getEntryDate());
		// A null converted date is bound as SQL NULL rather than a number.
		if (_tmp == null) {
			stmt.bindNull(2);
		} else {
			stmt.bindLong(2, _tmp);
		}
		Long _tmp_1 = this.dao.__dateConverter.toTimestamp(value.getDeletedDate());
		if (_tmp_1 == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindLong(3, _tmp_1);
		}
	}
}
