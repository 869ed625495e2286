/*
 * Applies the same decrypt-on-read pattern to fence data-point counts. Each list the wrapped DAO
 * emits is mapped into plaintext objects, and the four decrypted bounds are parsed as Double.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceDataPointCount
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceDataPointCount
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureFenceDataPointCountDao constructor(
    private val fenceDataPointCountDao: FenceDataPointCountDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureFenceDataPointCount>, SecureConverter<FenceDataPointCount, SecureFenceDataPointCount> {

    override fun readAll(): Flow<List<SecureFenceDataPointCount>> {
        // Every new emission from the underlying flow is decrypted again in full; no results are
        // cached between emissions.
        return fenceDataPointCountDao.readAll().map {
            // An empty list maps to an empty list, skipping decryption.
            if (it.isEmpty()) {
                listOf()
            } else {
                it.map { entity ->
                    decrypt(entity, crypto)
                }
            }
        }
    }

    override fun decrypt(obj: FenceDataPointCount, crypto: DaoCrypto): SecureFenceDataPointCount {
        return SecureFenceDataPointCount(
            obj.id,
            crypto.decrypt(obj.minConfidenceLevelFence).toDouble(),
            crypto.decrypt(obj.maxConfidenceLevelFence).toDouble(),
            crypto.decrypt(obj.minValue).toDouble(),
            crypto.decrypt(obj.maxValue).toDouble()
        )
    }
}
