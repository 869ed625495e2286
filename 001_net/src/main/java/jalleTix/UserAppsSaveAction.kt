/*
 * Hands the held list of app strings to the DAO's syncUserApps in one suspend call.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.SecureUserAppsDao

internal class UserAppsSaveAction(val dao: SecureUserAppsDao, val apps: List<String>) {
    suspend operator fun invoke() {
        dao.syncUserApps(apps)
    }
}
