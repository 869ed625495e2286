/*
 * Turns stored FenceStDev rows into decrypted SecureFenceStDev values: readAll takes the Flow from
 * the wrapped dao and passes each row it emits through decrypt, using the DaoCrypto given at
 * construction.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDev
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDev
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureFenceStDevDao(
    private val dao: FenceStDevDao,
    private val crypto: DaoCrypto) :
    BaseRepo<SecureFenceStDev>, SecureConverter<FenceStDev, SecureFenceStDev> {

    override fun readAll(): Flow<List<SecureFenceStDev>> {

        val modelsFlow: Flow<List<FenceStDev>> = dao.readAll()
        // Each list the dao emits is decrypted again in full; an empty list yields emptyList()
        // without calling crypto.
        return modelsFlow.map { models ->
            if (models.isNotEmpty()) models.map { decrypt(it, crypto) } else emptyList()
        }
    }

    /**
     * The id is copied unchanged, and the six stored fields are each decrypted and turned into a
     * Double, in constructor order: min then max confidence level, data point count and value.
     */
    override fun decrypt(obj: FenceStDev, crypto: DaoCrypto): SecureFenceStDev {
        return SecureFenceStDev(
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
