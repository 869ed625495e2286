/*
 * Exposes ScoreClassificationDao rows as decrypted SecureScoreClassification values. readAll maps
 * each list that the underlying flow emits through decrypt, which applies the injected DaoCrypto
 * to the name and both range bounds.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.score

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureScoreClassification
import net.torrerio.sdk.hybrid_core_data.vskor.entities.ScoreClassification
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureScoreClassificationDao(
    private val dao: ScoreClassificationDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureScoreClassification>, SecureConverter<ScoreClassification, SecureScoreClassification> {
    override fun readAll(): Flow<List<SecureScoreClassification>> {
        return dao.readAll().map {
            if (it.isNotEmpty()) {
                it.map {
                    decrypt(it, crypto)
                }
            } else {
                emptyList()
            }
        }
    }

    override fun decrypt(obj: ScoreClassification, crypto: DaoCrypto): SecureScoreClassification {
        return SecureScoreClassification(
            id = obj.id,

            name = crypto.decrypt(obj.name),
            rangeMin = crypto.decrypt(obj.rangeMin).toInt(),
            rangeMax = crypto.decrypt(obj.rangeMax).toInt(),
        )
    }

}
