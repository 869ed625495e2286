package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao

internal class CalculatedVScoreFirstAction(val dao: SecureCalculatedVScoreDao, val key: String) {
    /**
     * Only the first emission is taken; null means no score was found.
     */
    suspend operator fun invoke(): CalculatedVScore? = dao.readTodayScore(key).first()
}
