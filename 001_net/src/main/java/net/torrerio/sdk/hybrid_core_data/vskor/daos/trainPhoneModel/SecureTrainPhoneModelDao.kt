/*
 * Turns the encrypted train phone model rows from the wrapped DAO into decrypted records with
 * numeric scores. readAll maps each list the wrapped DAO's flow emits, passing every row through
 * decrypt with the DaoCrypto given to the constructor.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainPhoneModelDataPoints
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureTrainPhoneModelDao(
    private val trainPhoneModelDao: TrainPhoneModelDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureTrainPhoneModelDataPoints>,
SecureConverter<TrainPhoneModelDataPoints, SecureTrainPhoneModelDataPoints> {
    /**
     * Only id is copied as stored; the name and both scores are decrypted, and the scores are
     * then converted to doubles.
     */
    override fun decrypt(obj: TrainPhoneModelDataPoints, crypto: DaoCrypto): SecureTrainPhoneModelDataPoints {
        return SecureTrainPhoneModelDataPoints(
                obj.id,
                crypto.decrypt(obj.internalModelName),
                crypto.decrypt(obj.avgUnscaledScore).toDouble(),
                crypto.decrypt(obj.stdevUnscaledScore).toDouble())
    }
    override fun readAll(): Flow<List<SecureTrainPhoneModelDataPoints>> {
        // Runs again on every emission of the wrapped flow. An empty list is answered with
        // emptyList() without touching crypto, and a list of three rows yields three decrypted
        // records in the same order.
        return trainPhoneModelDao.readAll().map { list ->
            if (list.isEmpty()) emptyList() else list.map { point -> decrypt(point, crypto) }
        }
    }
}
