/*
 * Gives the low variant the same read path as the FenceStDev one: readAll maps each list from the
 * FenceStDevLow dao Flow, and decrypt turns every stored row into a SecureFenceStDevLow with the
 * shared DaoCrypto.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDevLow
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDevLow
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureFenceStDevLowDao(
    private val dao: FenceStDevLowDao,
    private val crypto: DaoCrypto) :
    BaseRepo<SecureFenceStDevLow>, SecureConverter<FenceStDevLow, SecureFenceStDevLow> {

    override fun readAll(): Flow<List<SecureFenceStDevLow>> {

        val modelsFlow: Flow<List<FenceStDevLow>> = dao.readAll()
        // Decryption runs on every emission, not once, so later updates from the dao come out
        // decrypted too; an empty list is returned as emptyList().
        return modelsFlow.map { models ->
            if (models.isNotEmpty()) models.map { decrypt(it, crypto) } else emptyList()
        }
    }

    override fun decrypt(obj: FenceStDevLow, crypto: DaoCrypto): SecureFenceStDevLow {
        return SecureFenceStDevLow(
            obj.id,
            crypto.decrypt(obj.minConfidenceLevelFence).toDouble(),
            crypto.decrypt(obj.maxConfidenceLevelFence).toDouble(),
            crypto.decrypt(obj.minDataPointCount).toDouble(),
            crypto.decrypt(obj.maxDataPointCount).toDouble(),
            crypto.decrypt(obj.minValue).toDouble(),
            crypto.decrypt(obj.maxValue).toDouble(),
        )

    }
}
