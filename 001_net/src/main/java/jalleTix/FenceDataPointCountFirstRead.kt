package jalleTix

import kotlinx.coroutines.flow.first
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.SecureFenceDataPointCountDao

/** Returns the first emission of [SecureFenceDataPointCountDao.readAll]. */
suspend fun readFirstFenceDataPointCount(dao: SecureFenceDataPointCountDao) =
    dao.readAll().first()
