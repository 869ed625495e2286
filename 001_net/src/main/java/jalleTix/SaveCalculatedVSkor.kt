package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao

/**
 * Delegates to saveScore and hands back its result untyped, as Any?.
 */
internal suspend fun SaveCalculatedVSkor(savedCalculationVScoreDao: SecureCalculatedVScoreDao, it: CalculatedVSkor): Any? {
    return savedCalculationVScoreDao.saveScore(it)
}
