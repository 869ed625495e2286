/*
 * Calls the phone-model DAO's saveIfNew with a null argument and returns that call's result.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.SecurePhoneModelDao

internal class PhoneModelContinuation(private val dao: SecurePhoneModelDao) {
    suspend fun run() = dao.saveIfNew(null)
}
