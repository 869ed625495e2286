package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao

internal class CalculatedVScoreFirstAction(val dao: SecureCalculatedVScoreDao, val today: String) {
    /**
     * Only the first emission is taken; an empty list means no score was found.
     */
    suspend operator fun invoke(): List<CalculatedVSkor> = dao.readTodayScore(today).first()
}
