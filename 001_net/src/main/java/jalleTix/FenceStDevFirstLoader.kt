/*
 * Suspends until the DAO's readAll flow emits, returning only that first emission.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.SecureFenceStDevDao

internal suspend fun FenceStDevFirstLoader(dao: SecureFenceStDevDao) =
    dao.readAll().first()
