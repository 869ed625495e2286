/*
 * Turns the confidence-level rows emitted by the wrapped DAO into plaintext objects, re-decrypting
 * every row each time the source flow emits. readAll maps each emitted list through decrypt, which
 * uses DaoCrypto to recover the type string and parses the three count fields as integers.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureConfidenceLevel
import net.torrerio.sdk.hybrid_core_data.vskor.entities.ConfidenceLevel
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureConfidenceLevelDao constructor(
    private val confidenceLevelDao: ConfidenceLevelDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureConfidenceLevel>, SecureConverter<ConfidenceLevel, SecureConfidenceLevel>{


    override fun readAll(): Flow<List<SecureConfidenceLevel>> {
        return confidenceLevelDao.readAll().map { levels ->
            if (levels.isEmpty()) {
                listOf()
            } else {
                levels.map {
                    decrypt(it,crypto)
                }
            }
        }
    }

    override fun decrypt(obj: ConfidenceLevel, crypto: DaoCrypto): SecureConfidenceLevel {
        // The id is passed through unchanged; only the other four fields go through crypto.
        return SecureConfidenceLevel(
            obj.id,
            crypto.decrypt(obj.type),
            crypto.decrypt(obj.minDataPointCount).toInt(),
            crypto.decrypt(obj.maxDataPointCount).toInt(),
            crypto.decrypt(obj.addValue).toInt()
        )
    }


}
