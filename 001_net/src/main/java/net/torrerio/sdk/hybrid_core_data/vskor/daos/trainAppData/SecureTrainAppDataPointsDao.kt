/*
 * Exposes the rows of a TrainAppDataPointsDao as decrypted SecureTrainAppDataPoints, using the
 * injected DaoCrypto. readAll maps each emission of the underlying flow through decrypt, which
 * decrypts uidName and both score fields separately. If a field fails to decrypt or parse, the
 * error is logged and that field falls back to Constants.EMPTY or 0.0. Any exception that still
 * escapes decrypt for a row is logged, and the row is replaced by
 * defaultSecureTrainAppDataPoints(), so it does not reach the flow's collector.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPointsKt.defaultSecureTrainAppDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainAppDataPoints
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

import jalleTix.ExceptionLogger

class SecureTrainAppDataPointsDao (
    private val dao: TrainAppDataPointsDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureTrainAppDataPoints>,
    SecureConverter<TrainAppDataPoints, SecureTrainAppDataPoints> {

    /**
     * Emits a new list each time the underlying flow emits, keeping row order; an empty input list
     * yields an empty list.
     */
    override fun readAll(): Flow<List<SecureTrainAppDataPoints>> =
        dao.readAll().map { points ->
            if(points.isNotEmpty()) {
                points.map { p ->
                    try {
                        // Rows are converted one at a time, so a failure affects only its own row
                        // and the output list stays the same length as the input.
                        decrypt(p, crypto)
                    } catch (e: Exception) {
                        LogUtils.LOGE(
                            "SecureTrainAppDataPointsDao",
                            "Err: " + e.message
                        )
                        defaultSecureTrainAppDataPoints()
                    }
                }
            } else listOf<SecureTrainAppDataPoints>()
        }

    override fun decrypt(obj: TrainAppDataPoints, crypto: DaoCrypto) = with(obj) {
        // Inside with(obj), the right-hand uidName is the entity's encrypted field; the local val
        // shadows it only after this initializer completes.
        val uidName = try {
            crypto.decrypt(uidName)
        } catch (exception: Exception) {
            ExceptionLogger.logException(
                exception,
                StringBuilder("avgUnscaledScore: ").append(avgUnscaledScore).append(" err: "),
                LogUtils,
                "SecureTrainAppDataPointsDao"
            )
            Constants.EMPTY
        }

        val avgUnscaledScore = try {
            crypto.decrypt(avgUnscaledScore).toDouble()
        } catch (exception: Exception) {
            ExceptionLogger.logException(
                exception,
                StringBuilder("avgUnscaledScore: ").append(obj.avgUnscaledScore).append(" err: "),
                LogUtils,
                "SecureTrainAppDataPointsDao"
            )
            0.0
        }

        val stdevUnscaledScore = try {
            crypto.decrypt(stdevUnscaledScore).toDouble()
        } catch (exception: Exception) {
            ExceptionLogger.logException(
                exception,
                StringBuilder("stdevUnscaledScore: ").append(obj.avgUnscaledScore).append(" err: "),
                LogUtils,
                "SecureTrainAppDataPointsDao"
            )
            0.0
        }

        // The id is copied unchanged because it is not stored encrypted.
        SecureTrainAppDataPoints(
            id = id,
            uidName = uidName,
            avgUnscaledScore = avgUnscaledScore,
            stdevUnscaledScore = stdevUnscaledScore
        )

    }
}
