package net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureRiskCategory
import net.torrerio.sdk.hybrid_core_data.vskor.entities.RiskCategory
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

import jalleTix.ExceptionLogger

class SecureRiskCategoryDao(
    private val dao: RiskCategoryDao,
    private val crypto: DaoCrypto
) : BaseRepo<SecureRiskCategory>, SecureConverter<RiskCategory, SecureRiskCategory> {
    override fun readAll(): Flow<List<SecureRiskCategory>> {
        // Each emission is mapped separately, so every change to the stored rows yields a newly
        // decrypted list.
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

    override fun decrypt(obj: RiskCategory, crypto: DaoCrypto): SecureRiskCategory {
        return SecureRiskCategory(
            id = obj.id,
            maxVscoreFence = crypto.decrypt(obj.maxVscoreFence).toDouble(),
            minVscoreFence = crypto.decrypt(obj.minVscoreFence).toDouble(),
            maxConfidenceLevelFence = crypto.decrypt(obj.maxConfidenceLevelFence).toDouble(),
            minConfidenceLevelFence = crypto.decrypt(obj.minConfidenceLevelFence).toDouble(),
            riskClass = try {
                // Only riskClass is guarded, so one unreadable class value still yields a row,
                // while a bad fence does not.
                crypto.decrypt(obj.riskClass)
            } catch (ex: Exception) {
                // Fall back to the default risk class when decryption fails
                ExceptionLogger.logException(ex, StringBuilder("RiskClass Err: "), LogUtils, "SecureRiskCategoryDao")
                "v9"
            },
        )
    }
}
