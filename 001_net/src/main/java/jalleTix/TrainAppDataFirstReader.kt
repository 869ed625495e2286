/*
 * Reads all training app data points once: first() suspends until the DAO flow emits a list,
 * returns it, then stops collecting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.SecureTrainAppDataPointsDao

internal class TrainAppDataFirstReader(private val dao: SecureTrainAppDataPointsDao) {
    suspend fun read(): List<SecureTrainAppDataPoints> {
        return dao.readAll().first()
    }
}
