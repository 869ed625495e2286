package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceVScore
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

/**
 * A secure [FenceVScoreDao] that fetches and decrypts stored values.
 *
 * @property fenceVScoreDao Data access object for fetching model entities from the database.
 * @property crypto Utility used to decrypt the values stored at rest on the device.
 */
class SecureFenceVScoreDao(
    private val fenceVScoreDao: FenceVScoreDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureFenceVSkor>,
    SecureConverter<FenceVScore, SecureFenceVSkor>{

    /**
     * Fetch and decrypt stored rows from [fenceVScoreDao]
     */
    override fun readAll(): Flow<List<SecureFenceVSkor>> {
       // Each list emitted by the underlying flow is decrypted row by row; an empty list passes
       // through without touching crypto.
       return fenceVScoreDao.readAll().map { fences ->
           if (fences.isNotEmpty()) fences.map { decrypt(it,crypto) } else emptyList()
        }
    }

    override fun decrypt(
        obj: FenceVScore,
        crypto: DaoCrypto
  ): SecureFenceVSkor {
        // The id is kept as stored; only the score and value fields are decrypted.
        val id = obj.id
        // A decrypted value that is not numeric throws NumberFormatException here, which fails the
        // whole emission, not just one row.
        val maxScore = crypto.decrypt(obj.maxScoreFence).toInt()
        val minScore = crypto.decrypt(obj.minScoreFence).toInt()
        val maxVal = crypto.decrypt(obj.maxValue).toDouble()
        val minVal = crypto.decrypt(obj.minValue).toDouble()




        return SecureFenceVSkor(
            id,
            minScore,
            maxScore,
            minVal,
            maxVal
        )
    }




}
