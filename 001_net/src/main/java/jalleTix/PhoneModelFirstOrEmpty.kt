/*
 * Returns element 0 of the first collection the phone-model DAO emits, or Constants.EMPTY when
 * that collection is empty.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.SecurePhoneModelDao

internal class PhoneModelFirstOrEmpty(val dao: SecurePhoneModelDao) {
    suspend operator fun invoke(): String = dao.readAll().first().getOrElse(0) {
        Constants.EMPTY
    }
}
