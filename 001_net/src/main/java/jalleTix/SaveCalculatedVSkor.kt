package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao

/**
 * Delegates to saveScore and hands back its result.
 */
internal suspend fun SaveCalculatedVSkor(savedCalculationVScoreDao: SecureCalculatedVScoreDao, vskor: CalculatedVSkor): Boolean {
    return savedCalculationVScoreDao.saveScore(vskor)
}
