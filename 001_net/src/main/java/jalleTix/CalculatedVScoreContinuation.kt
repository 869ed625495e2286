/*
 * Asks the held DAO to save a score, passing null, and returns that call's result.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao

internal class CalculatedVScoreContinuation(private val dao: SecureCalculatedVScoreDao) {
    suspend fun run() = dao.saveScore(null)
}
