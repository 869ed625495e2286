package jalleTix

import kotlinx.coroutines.flow.first
import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.SecureConfidenceLevelDao

/** Returns the first emission of [SecureConfidenceLevelDao.readAll]. */
suspend fun readFirstConfidenceLevel(dao: SecureConfidenceLevelDao) =
    dao.readAll().first()
