/*
 * Collects readAll only until its first value arrives, then returns that value.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.SecureFenceVScoreDao

internal suspend fun FenceVScoreFirstLoader(dao: SecureFenceVScoreDao) =
    dao.readAll().first()
