package net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

/**
 * A secure [PhoneModelDao] that fetches, encrypts, and decrypts stored values.
 *
 * @property phoneModelDao Data access object for creating, and fetching model entities from the database.
 * @property crypto Utility used to encrypt and decrypt the values stored at rest on the device.
 */
class SecurePhoneModelDao(
    private val phoneModelDao: PhoneModelDao,
    private val crypto: DaoCrypto
) : BaseRepo<String>,
    SecureConverter<PhoneModel,String>{

    /**
     * Fetch and decrypt stored rows from [phoneModelDao]
     */
    override fun readAll(): Flow<List<String>> {
        return phoneModelDao.readAll().map { model ->
           if (model.isNotEmpty()) model.map {decrypt(it,crypto) } else emptyList()
        }
    }

    override fun decrypt(
      obj: PhoneModel,
      crypto: DaoCrypto
  ): String {
        return crypto.decrypt(obj.model)
    }

    /**
     * Inserts a model into [PhoneModel] if the model is not already in the table
     * returns true if new model inserted and false if duplicated
     *
     * @param phoneModel Object to save.
     * @return True if the phoneModel save was successful.
     */
    suspend fun saveIfNew (phoneModel: net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel
    )
    : Boolean {
        // Takes one snapshot of the table and decrypts every row, since the duplicate check
        // compares plaintext model names.
        val readAllModel = readAll().first()
        // Matching is exact string equality, so a name differing only in case or spacing is saved
        // as new.
        return if (readAllModel.isNotEmpty() &&
            readAllModel.contains(phoneModel.model)){
            LogUtils.LOGI("SecurePhoneModelDao","${phoneModel.model} is Already Saved...")
            false


        }else{
            // Only the model name is encrypted; entryDate is stored as given.
            val encryptedModel = PhoneModel(
                    model = crypto.encrypt(phoneModel.model), entryDate =
                    phoneModel.entryDate)


            // A save result of zero or less is reported as failure.
            phoneModelDao.save(encryptedModel) > 0
        }
    }




}
