/*
 * A repository that reads and saves scanned Bluetooth devices through an encrypting DAO wrapper
 * over HybridDB. Each operation runs blocking on the caller's thread. Any failure is logged and
 * turned into an empty result or a no-op. The single instance is built by getRepo from the shared
 * database and DaoCryptoImp.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs

import android.content.Context

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice
import net.torrerio.sdk.hybrid_core_data.runBlocking as runDbBlock
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto
import net.torrerio.sdk.hybrid_security.dao.DaoCryptoImp
import jalleTix.ReadScannedDevicesFirst
import jalleTix.SaveScannedDevicesLambda

/**
 * The private constructor makes getRepo the only way to obtain an instance.
 */
internal class HybridRepoImp private constructor(
    private val db: HybridDB,
    private val crypto: DaoCrypto,
) : HybridRepo {
    
    private val logTag = LogUtils.makeLogTag("HybridRepoImp")

    init {
        LogUtils.LOGE(logTag, "${logTag} is initialized...")
    }

    override fun readAllScannedDevices(): List<DbScannedBLDevice> {
        // A new SecureBLScannedDevicesDao is wrapped around the Room DAO and crypto on each call.
        // No wrapper state carries over between calls.
        val dao = SecureBLScannedDevicesDao(db.getScannedBLDevicesDao(), crypto)
        return try {
            // Any exception, for example from decryption or the database, yields an empty list, so
            // callers cannot tell a failure from having no rows.
            runDbBlock { ReadScannedDevicesFirst(dao) }
        } catch (e: Exception) {
            LogUtils.LOGE(logTag, e.message.toString())
            emptyList<DbScannedBLDevice>()
        }
    }

    override fun saveBLScannedDevices(scannedBLDevices: List<BLDevice>) {
        val dao = SecureBLScannedDevicesDao(db.getScannedBLDevicesDao(), crypto)
        LogUtils.LOGE(logTag, "SaveBLScannedDevices is called...")
        try {
            // Failures are only logged; the caller gets no signal that nothing was saved.
            runDbBlock(SaveScannedDevicesLambda(dao, scannedBLDevices))
        } catch (e: Exception) {
            LogUtils.LOGE(logTag, e.message.toString())
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: HybridRepo? = null

        @JvmStatic
        fun getRepo(context: Context): HybridRepo {
            // The same double-checked locking as HybridDB.getDatabase. The context is used only
            // when the first instance is built.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = HybridRepoImp(
                            HybridDB.getDatabase(context, HybridDBConstants.INSTANCE),
                            DaoCryptoImp.getInstance()
                        )
                    }
                }
            }
            // INSTANCE is assigned above whenever it was null, so it is non-null by this point.
            return INSTANCE!!
        }
    }
}
