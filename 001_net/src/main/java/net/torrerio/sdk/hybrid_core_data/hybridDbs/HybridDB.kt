/*
 * The Room database holding scanned Bluetooth device rows, with dates converted by DateConverter.
 * getDatabase keeps one process-wide instance, and its DAO is reached through
 * getScannedBLDevicesDao.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import net.torrerio.sdk.hybrid_core_data.DateConverter
import net.torrerio.sdk.hybrid_core_data.base.DbConstants
import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice

@Database(
    entities = [
        DbScannedBLDevice::class,
    ],
    version = HybridDBConstants.DATABASE_VERSION,
)
@TypeConverters(DateConverter::class)
abstract class HybridDB : RoomDatabase() {

    abstract fun getScannedBLDevicesDao(): ScannedBLDevicesDao

    companion object {

        @Volatile
        private var INSTANCE: HybridDB? = null

        @JvmStatic
        fun getDatabase(context: Context, constants: DbConstants): HybridDB = INSTANCE ?: synchronized(this) {
            INSTANCE ?: run {
                val db = run { Room.databaseBuilder(
                    context = context.applicationContext,
                    klass = HybridDB::class.java,
                    name = constants.getDATABASE_NAME()
                )
                    .build()}
                // The instance is published before being returned, so later calls reuse this
                // database rather than opening another.
                INSTANCE = db
                db
            }
        }
    }
}
