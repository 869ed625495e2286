/*
 * Lists installed packages from PackageManager and sorts each into system or user by its
 * ApplicationInfo flags. The kept packages become JSON objects with short keys. getAppPackageNames
 * reads back only the "p" key, so the other fields are built and then dropped on that path.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object AppManager {

    private const val TAG = "AppManager"

    /**
     * Packages come in the order getInstalledPackages returns them, with no sorting or
     * de-duplication.
     */
    fun getAppPackageNames(context: Context, includeSystemApps: Boolean = false): List<String> {
        val appPackageNames = mutableListOf<String>()

        val jsonArray = getApplicationListJsonArray(context, includeSystemApps)
        for (app in jsonArray.iterator<JSONObject>()) {
            val packageName = app.getString("p")
            appPackageNames.add(packageName)
        }
        return appPackageNames
    }

    private fun getApplicationListJsonArray(context: Context, includeSystemApps: Boolean = false): JSONArray {
        //convert to Json
        val pm = context.packageManager
        val installedPackages = context.packageManager.getInstalledPackagesOf()
        val applicationListJson = JSONArray()
        val builder = PackageInfoJSONBuilder(context)
        for (packageInfo in installedPackages) {
            val packageName = packageInfo.packageName

            // A package whose ApplicationInfo lookup fails counts as a user app, because the
            // partition check returns false on any exception.
            val isUserApp = isAppNotInSystemPartition(pm, packageName)
            if (includeSystemApps || isUserApp) {
                applicationListJson.put(builder.build(packageInfo))
            }
        }
        println(applicationListJson)

        return applicationListJson
    }

    class PackageInfoJSONBuilder(val context: Context) {

        fun build(packageInfo: PackageInfo) : JSONObject {
            val appJson = JSONObject()
            appJson.put("p", packageInfo.packageName)
            appJson.put("it", packageInfo.firstInstallTime)
            appJson.put("ut", packageInfo.lastUpdateTime)
            appJson.put("v", packageInfo.versionName)
            // Without applicationInfo the value is null, and org.json's put then removes the key,
            // so "e" and "l" may be missing; versionName can be null too.
            appJson.put("e", packageInfo.applicationInfo?.enabled)
            appJson.put("l", packageInfo.applicationInfo?.loadLabel(context.packageManager))
            return appJson
        }
    }

    private fun isAppInSystemPartition(pm: PackageManager, packageName: String): Boolean {
        return try {
            val appInfo = pm.getApplicationInfoOf(packageName)
            // Either flag is enough: FLAG_UPDATED_SYSTEM_APP alone, without FLAG_SYSTEM, still
            // gives a nonzero mask and returns true.
            appInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "exception", e)
            false
        } catch (exp: Exception) {
            Log.e(TAG, "exception", exp)
            false
        }
    }

    private fun isAppNotInSystemPartition(pm: PackageManager, packageName: String): Boolean {
        return !isAppInSystemPartition(pm, packageName)
    }
}
