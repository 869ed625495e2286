/*
 * Returns the first emission of readAll; first() throws if the flow completes without emitting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.SecureFenceStDevLowDao

internal suspend fun FenceStDevLowFirstLoader(dao: SecureFenceStDevLowDao) =
    dao.readAll().first()
