/*
 * Reads all training phone-model data points once: first() suspends until the DAO flow emits a
 * list, returns it, then stops collecting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.SecureTrainPhoneModelDao

internal class TrainPhoneModelFirstReader(private val dao: SecureTrainPhoneModelDao) {
    suspend fun read(): List<SecureTrainPhoneModelDataPoints> {
        return dao.readAll().first()
    }
}
