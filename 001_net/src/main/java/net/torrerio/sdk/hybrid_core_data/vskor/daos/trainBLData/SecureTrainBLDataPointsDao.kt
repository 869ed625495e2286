/*
 * Exposes the rows of a TrainBLDataPointsDao as SecureTrainBLDataPoints by decrypting every row of
 * each emission of the underlying flow with the injected DaoCrypto. Unlike the app-data variant,
 * it catches nothing, so a failed decryption or number parse throws inside the flow's map and ends
 * collection with that exception.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainBLDataPoints
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureTrainBLDataPointsDao (
    private val dao: TrainBLDataPointsDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureTrainBLDataPoints>,
    SecureConverter<TrainBLDataPoints, SecureTrainBLDataPoints> {

    /**
     * An empty input list yields an empty list; otherwise row order and count are kept.
     */
    override fun readAll(): Flow<List<SecureTrainBLDataPoints>> =
        dao.readAll().map { points ->
            if(points.isNotEmpty()) {
                points.map { p ->
                    decrypt(p, crypto)
                }
            } else listOf<SecureTrainBLDataPoints>()
        }

    override fun decrypt(obj: TrainBLDataPoints, crypto: DaoCrypto) = with(obj) {
        // The id passes through unchanged, while bluetoothName and both scores are decrypted; each
        // score's plaintext must parse as a Double, for example "1.5" becomes 1.5.
        SecureTrainBLDataPoints(
            id = id,
            bluetoothName = crypto.decrypt(bluetoothName),
            avgUnscaledScore = crypto.decrypt(avgUnscaledScore).toDouble(),
            stdevUnscaledScore = crypto.decrypt(stdevUnscaledScore).toDouble()
        )
    }
}
