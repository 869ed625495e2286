/*
 * Keeps stored rows of encrypted app package names in step with a given list of plain names.
 * syncUserApps takes one snapshot of all rows, splits it into active and deleted rows, and then
 * merges the new names before marking the missing ones. Names are encrypted when written and
 * decrypted for every comparison. readAll gives the decrypted names of active rows as a flow.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp
import net.torrerio.sdk.hybrid_core_data.vskor.entities.isNotDeleted
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

class SecureUserAppsDao(val dao: UserAppsDao, private val crypto: DaoCrypto) :
    BaseRepo<String>, SecureConverter<UserApp, String> {

    suspend fun syncUserApps(apps: List<String>) {

        // An empty input returns without changes, so an empty list never marks every stored app as
        // deleted.
        if (apps.isEmpty())
            return

        val (activeUserApps, deletedUserApps) = partitionUserApps()

        // With no stored rows, every name is inserted directly and the compare passes are skipped.
        if (activeUserApps.isEmpty() && deletedUserApps.isEmpty()) {
            insertApps(apps)
            return
        }

        // Both steps use the same snapshot from partitionUserApps.
        mergeUserApps(activeUserApps, apps, deletedUserApps)
        removeMissingApps(activeUserApps, apps)
    }

    private suspend fun mergeUserApps(
        activeUserApps: List<UserApp>, apps: List<String>, deletedUserApps: List<UserApp>
    ) {
        val activeApps: List<String> = activeUserApps.map { decrypt(it, crypto) }

        // Example: active rows [a, b] and input [b, c] give newApps [c]. If c is among the deleted
        // rows, that row is saved again, otherwise c is inserted. removeMissingApps then marks a
        // as deleted.
        val newApps: List<String> = apps.filter { it !in activeApps }

        if (newApps.isEmpty())
            return

        val deletedApps: List<String> = deletedUserApps.map { decrypt(it, crypto) }

        // Apps that were marked as deleted but are installed again
        val oldApps = newApps.filter { it in deletedApps }

        val appsForInsert = newApps.filter { it !in deletedApps }

        insertApps(appsForInsert)

        // Each deleted row is decrypted again to find the stored entity behind each name, because
        // the DAO saves entities, not names.
        val appsForReactivate = deletedUserApps.filter { decrypt(it, crypto) in oldApps }.map {
            it.copy(entryDate = Date())
        }

        dao.saveUserApps(appsForReactivate)

    }

    private suspend fun removeMissingApps(activeUserApps: List<UserApp>, apps: List<String>) {
        // The comparison uses decrypted names because the input holds plain names.
        val appsForDeletion = activeUserApps.filter { decrypt(it, crypto) !in apps }

        val deletedApps = appsForDeletion.map {
            decrypt(it, crypto)
        }

        if (deletedApps.isNotEmpty()) {
            updateDeletedApps(deletedApps)
        }
    }

    private suspend fun insertApps(apps: List<String>) {

        if (apps.isEmpty())
            return

        apps.map { appName ->

            val date = Date()

            // If encryption fails, the name becomes empty, and the filter below drops it, so that
            // app is not stored.
            val encryptedAppName = try {
                crypto.encrypt(appName)
            } catch (e: Exception) {
                println("Encrypt Error for appName: $appName")

                Constants.EMPTY
            }

            UserApp(encryptedAppName, date, date)

        }.filter { it.packageName.isNotEmpty() }.also {
            dao.saveUserApps(it)
        }

    }

    private suspend fun partitionUserApps(): Pair<List<UserApp>, List<UserApp>> {

        // first() reads a single emission of the flow instead of collecting it.
        val userApps = dao.readAll().first()

        val activeUserApps: List<UserApp> = userApps.filter { it.isNotDeleted() }
        val deletedUserApps: List<UserApp> = userApps.filterNot { it.isNotDeleted() }

        return Pair(activeUserApps, deletedUserApps)
    }

    private suspend fun updateDeletedApps(deletedApps: List<String>) {

        // The table is read again, and only matching rows that are still active get a deletedDate.
        val deletedUserApps = dao.readAll().map { userApps ->
            userApps.filter { userApp ->
                val decryptedValue = decrypt(userApp, crypto)
                decryptedValue in deletedApps
            }.filter { userApp ->
                userApp.isNotDeleted()
            }.map { userApp ->
                userApp.copy(deletedDate = Date())
            }
        }.first()

        dao.saveUserApps(deletedUserApps)
    }

    override fun readAll(): Flow<List<String>> {
        return dao.readAll().map { userApps ->
            userApps.filter { it.isNotDeleted() }.map { decrypt(it, crypto) }
        }
    }

    override fun decrypt(obj: UserApp, crypto: DaoCrypto): String {
        return crypto.decrypt(obj.packageName)
    }
}
