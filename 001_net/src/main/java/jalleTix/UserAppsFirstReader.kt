/*
 * Returns the first list of strings the user-apps DAO flow emits, then stops collecting that flow.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.SecureUserAppsDao

internal class UserAppsFirstReader(private val dao: SecureUserAppsDao) {
    suspend fun read(): List<String> {
        return dao.readAll().first()
    }
}
