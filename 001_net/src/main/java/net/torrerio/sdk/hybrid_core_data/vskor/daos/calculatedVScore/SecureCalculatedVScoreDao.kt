/*
 * Saves computed scores encrypted and reads them back as CalculatedVSkor values. saveScore
 * encrypts the score, confidence level and risk category, and stamps the row with a logDate from
 * Date().todayDate() that is not encrypted. readAll and readTodayScore pass each list the dao
 * emits through decrypt, which turns the numeric fields back into numbers.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

internal class SecureCalculatedVScoreDao(
    private val dao: CalculatedVScoreDao,
    private val crypto: DaoCrypto
) : BaseRepo<CalculatedVSkor>,
    SecureConverter<CalculatedVScore, CalculatedVSkor> {

    override fun readAll(): Flow<List<CalculatedVSkor>> {
        return dao.readAll().map {
            if (it.isEmpty()) return@map emptyList()

            return@map it.map { calculatedVScore ->
                decrypt(calculatedVScore, crypto)
            }
        }
    }

    override fun decrypt(
        obj: CalculatedVScore,
        crypto: DaoCrypto
    ): CalculatedVSkor {
        val score: String =
            crypto.decrypt(obj.score)
        val confidenceLevel: String =
            crypto.decrypt(obj.confidenceLevel)
        val riskCategory: String =
            crypto.decrypt(obj.riskCategory)
        return CalculatedVSkor(
            score = score.toInt(),
            riskCategory = riskCategory,
            confidenceLevel = confidenceLevel.toDouble()
        )
    }

    /**
     * Returns true only when the dao's save result is greater than zero.
     */
    suspend fun saveScore(skor: CalculatedVSkor): Boolean {
        val score = CalculatedVScore(
            score = crypto.encrypt(skor.score.toString()),
            confidenceLevel = crypto.encrypt(skor.confidenceLevel.toString()),
            riskCategory = crypto.encrypt(skor.riskCategory),
            logDate = Date().todayDate()
        )

        return dao.saveCalculatedVScore(score) > 0
    }

    /**
     * today is passed unchanged to readScoreFor. Matching rows are decrypted just as in readAll,
     * and an empty result stays empty.
     */
    fun readTodayScore(today: String): Flow<List<CalculatedVSkor>> {
        return dao.readScoreFor(today).map {
            if (it.isEmpty()) return@map emptyList()

            return@map it.map { calculatedVScore ->
                decrypt(calculatedVScore, crypto)
            }
        }
    }
}
