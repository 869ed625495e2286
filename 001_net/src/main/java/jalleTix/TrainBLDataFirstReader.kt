/*
 * Reads all training BL data points once: first() suspends until the DAO flow emits a list,
 * returns it, then stops collecting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData.SecureTrainBLDataPointsDao

internal class TrainBLDataFirstReader(private val dao: SecureTrainBLDataPointsDao) {
    suspend fun read(): List<SecureTrainBLDataPoints> {
        return dao.readAll().first()
    }
}
