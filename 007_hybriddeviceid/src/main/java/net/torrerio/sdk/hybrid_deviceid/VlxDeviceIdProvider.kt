/*
 * Stores a device id per app in a SQLite table behind a content provider, and lets the SDK read
 * that id and spread it across apps. The provider's onCreate opens the database into the shared
 * companion field database, which insert and query then use, so onCreate has to run before either.
 * The companion helpers reach providers only through the ContentResolver. They read the oldest row
 * at an authority, add a row to this app's own authority, or scan installed packages for matching
 * authorities, pick an id from them and copy it into the ones that hold none.
 */
package net.torrerio.sdk.hybrid_deviceid

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

class VlxDeviceIdProvider : ContentProvider() {

    /**
     * Companion object to access DeviceIdProvider
     */
    companion object {
        /**
         * Set to the app's package name in onCreate; DeviceIdContractor builds PROVIDER_NAME from
         * whatever value this holds when that object is first initialized, so the order of those
         * two decides which authority the UriMatcher accepts.
         */
        var packageName: String = "VlxDeviceIdProvider"
        /**
         * Cached authority of this app's own provider, filled from the package name on the first
         * read or save and reused afterwards; for example, package com.example gives
         * net.torrerio.sdk.DeviceIdProvider.com.example.
         */
        var providerAuthority: String = ""
        /**
         * Shared by every provider instance in the process; it stays null if opening failed, and
         * insert then fails on its !! check.
         */
        var database: SQLiteDatabase? = null

        /**
         * Reads every android_id at the authority ordered by _id and returns the first one, the
         * row inserted earliest. It returns an empty string when the provider gives no cursor, no
         * rows or no android_id column.
         */
        fun queryDeviceIdFromAuthority(context: Context, authority: String): String {
            var deviceId = ""
            val contentResolver = context.contentResolver
            val AUTHORITY = "content://$authority"
            val URL = "$AUTHORITY/${DeviceIdContractor.DEVICES_TABLE_NAME}"
            val uri = Uri.parse(URL)
            val cursor = contentResolver.query(uri, null, null, null, DeviceIdContractor._ID)
            val ids = ArrayList<String>()
            // moveToFirst is false for an empty cursor, so the do-while body only runs when there
            // is at least one row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val index = cursor.getColumnIndex(DeviceIdContractor.ANDROID_ID)
                    if (index != -1) {
                        ids.add(cursor.getString(index))
                    }
                } while (cursor.moveToNext())
            }

            cursor?.close()

            if (ids.isNotEmpty()) {
                deviceId = ids[0]
            }

            return deviceId
        }

        /**
         * Queries only this app's own authority, so it returns empty until something has been
         * saved locally.
         */
        fun getDeviceIdFromLocalContentProvider(context: Context): String {
            if (providerAuthority.isEmpty()) {
                providerAuthority = "net.torrerio.sdk.DeviceIdProvider.${context.packageName}"
            }

            return queryDeviceIdFromAuthority(context, providerAuthority)
        }

        /**
         * Inserts a new row on each call instead of replacing one, so repeated saves add rows;
         * readers still get the first saved id because they take the lowest _id.
         */
        fun saveDeviceIdToLocalContentProvider(context: Context, deviceId: String) {
            if (providerAuthority.isEmpty()) {
                providerAuthority = "net.torrerio.sdk.DeviceIdProvider.${context.packageName}"
            }

            val authority = providerAuthority

            val values = ContentValues()
            values.put(DeviceIdContractor.ANDROID_ID, deviceId)
            values.put(DeviceIdContractor.PACKAGE_NAME, context.packageName)
            // Wall-clock time in milliseconds; the table declares this column NOT NULL.
            values.put(DeviceIdContractor.ADDED_DATE, System.currentTimeMillis())
            val contentResolver = context.contentResolver
            val AUTHORITY = "content://$authority"
            val URL = "$AUTHORITY/${DeviceIdContractor.DEVICES_TABLE_NAME}"
            val uri = Uri.parse(URL)
            contentResolver.insert(uri, values)
        }

        /**
         * Returns an id found in any matching provider on the device, or an empty string if none
         * of them holds one.
         */
        fun getDeviceIdFromContentProviderList(context: Context): String {
            var deviceId = ""
            /** Collect all authorities of available content providers */
            val providerAuthorities = ArrayList<String>()
            val providerPrefix = "net.torrerio.sdk.DeviceIdProvider"
            val packageManager = context.packageManager
            // GET_PROVIDERS is what fills packageInfo.providers; without it the list is null and
            // no authority would be collected.
            val packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            for (packageInfo in packageInfoList) {
                packageInfo.providers?.forEach { providerInfo ->
                    providerInfo.authority?.let {
                        // A contains test rather than a prefix test, so any authority with this
                        // text anywhere in it matches, including this app's own.
                        if (it.contains(providerPrefix)) {
                            providerAuthorities.add(providerInfo.authority)
                        }
                    }
                }
            }

            /** Query all authorities until we can found a valid device id*/
            val emptyProviders: MutableList<String> = ArrayList()
            // Every authority is queried and a later non-empty result overwrites an earlier one:
            // with A empty, B holding x and C holding y, the result is y and only A is recorded as
            // empty.
            for (authority in providerAuthorities) {
                val foundDeviceId = queryDeviceIdFromAuthority(context, authority)
                if (foundDeviceId.isEmpty()) {
                    emptyProviders.add(authority)
                } else {
                    deviceId = foundDeviceId
                }
            }

            /** Saving in all valid provider (which doesn't contain anything) */
            if (deviceId.isNotEmpty()) {
                // Copies the chosen id into each provider that returned nothing, so those apps
                // read the same id next time; nothing is written when no id was found.
                emptyProviders.forEach { authority ->
                    val values = ContentValues()
                    values.put(DeviceIdContractor.ANDROID_ID, deviceId)
                    values.put(DeviceIdContractor.PACKAGE_NAME, context.packageName)
                    values.put(DeviceIdContractor.ADDED_DATE, System.currentTimeMillis())
                    val contentResolver = context.contentResolver
                    val uri = Uri.parse("content://$authority/${DeviceIdContractor.DEVICES_TABLE_NAME}")
                    contentResolver.insert(uri, values)
                }
            }

            return deviceId
        }
    }

    /** Define the content provider URI */
    object DeviceIdContractor {
        /**
         * Computed once, when this object is first used, from packageName's value at that moment.
         */
        val PROVIDER_NAME = "net.torrerio.sdk.DeviceIdProvider.${packageName}"
        val URL = "content://$PROVIDER_NAME/${DEVICES_TABLE_NAME}"
        val CONTENT_URI = Uri.parse(URL)
        const val _ID: String = "_id"
        const val ANDROID_ID: String = "android_id"
        const val PACKAGE_NAME: String = "package_name"
        const val ADDED_DATE: String = "added_date"
        const val DEVICES = 1
        const val DEVICE_ID = 2
        val uriMatcher: UriMatcher

        /** Database declarations */
        const val DATABASE_NAME: String = "torrerio.sdk.deviceid.db"
        const val DEVICES_TABLE_NAME: String = "devices"
        const val DATABASE_VERSION = 1
        /**
         * _id autoincrements, so row ids grow in insertion order, which is why the lowest _id is
         * the earliest saved id.
         */
        const val CREATE_DB_TABLE = (" CREATE TABLE $DEVICES_TABLE_NAME"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " $ANDROID_ID TEXT NOT NULL, "
                + " $PACKAGE_NAME TEXT NOT NULL, "
                + " $ADDED_DATE LONG NOT NULL);")

        //RULE FOR URI MATCHING
        init {
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            // devices matches the whole table (DEVICES) and devices/<number> matches one row
            // (DEVICE_ID); any other path gives NO_MATCH.
            uriMatcher.addURI(PROVIDER_NAME, DEVICES_TABLE_NAME, DEVICES)
            uriMatcher.addURI(PROVIDER_NAME, "$DEVICES_TABLE_NAME/#", DEVICE_ID)
        }

        /** Helper class that actually creates and manages the provider's underlying data repository */
        class DatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(CREATE_DB_TABLE)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // An upgrade drops every stored id and starts again with an empty table.
                db.execSQL("DROP TABLE IF EXISTS $DEVICES_TABLE_NAME")
                onCreate(db)
            }
        }
    }

    /** Creates the underlying DatabaseHelper */
    override fun onCreate(): Boolean {
        // Assigned before the database is opened, so DeviceIdContractor uses this package if it is
        // first initialized after this line.
        packageName = context!!.packageName
        try {
            database = DeviceIdContractor.DatabaseHelper(context).writableDatabase
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        // Returning false reports that the provider failed to load when the database could not be
        // opened.
        return database != null
    }

    /** Handles requests to insert a new row */
    override fun insert(uri: Uri, contentvalues: ContentValues?): Uri? {
        val database = database!!
        // SQLiteDatabase.insert returns -1 on failure, so row > 0 separates a stored row from an
        // error.
        val row = database.insert(DeviceIdContractor.DEVICES_TABLE_NAME, "", contentvalues)
        if (row > 0) {
            // The returned URI is built from CONTENT_URI, not from the uri the caller passed in.
            val rowUri = ContentUris.withAppendedId(DeviceIdContractor.CONTENT_URI, row)
            context!!.contentResolver.notifyChange(rowUri, null)
            return rowUri
        }
        // A failed insert reaches the resolver's caller as an exception, not as a null return.
        throw SQLException("Failed to add a record into $uri")
    }

    /**
     * Handles requests to query the device-id data
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val qb = SQLiteQueryBuilder()
        qb.tables = DeviceIdContractor.DEVICES_TABLE_NAME
        qb.isStrict = true
        // A DEVICE_ID uri such as devices/5 adds _id=5 to the WHERE clause; DEVICES and unmatched
        // uris query the whole table.
        when (DeviceIdContractor.uriMatcher.match(uri)) {
            DeviceIdContractor.DEVICES -> qb.setProjectionMap(null)
            DeviceIdContractor.DEVICE_ID -> qb.appendWhere(DeviceIdContractor._ID + "=" + uri.pathSegments[1])
        }
        var orderBy = sortOrder
        // A null or empty sort order falls back to _id, so rows come back oldest first.
        if (sortOrder == "" || sortOrder == null) {
            orderBy = DeviceIdContractor._ID
        }
        val cursor = qb.query(
            database, projection, selection,
            selectionArgs, null, null, orderBy
        )
        /**
         * register to watch a content URI for changes
         */
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /**
     * Deleting is not supported; always returns 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    /**
     * Updating is not supported; always returns 0.
     */
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    /**
     * No MIME type is reported for any uri.
     */
    override fun getType(uri: Uri): String? {
        return null
    }
}
