/*
 * Calls partitionUserApps on the held DAO and returns that call's result.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.SecureUserAppsDao

internal class UserAppsContinuation(private val dao: SecureUserAppsDao) {
    suspend fun run() = dao.partitionUserApps()
}
