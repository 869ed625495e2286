/*
 * Passes a phone model to the DAO's saveIfNew and returns whatever that call yields, typed as
 * Any?.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.SecurePhoneModelDao
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel

suspend fun SavePhoneModel(
    securePhoneModelDao: SecurePhoneModelDao,
    phoneModel: PhoneModel
): Any? {
    return securePhoneModelDao.saveIfNew(phoneModel)
}
