/*
 * Reads all score classifications once: first() suspends until the DAO flow emits a list, returns
 * it, then stops collecting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureScoreClassification
import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.SecureScoreClassificationDao

internal class ScoreClassificationFirstReader(private val dao: SecureScoreClassificationDao) {
    suspend fun read(): List<SecureScoreClassification> {
        return dao.readAll().first()
    }
}
