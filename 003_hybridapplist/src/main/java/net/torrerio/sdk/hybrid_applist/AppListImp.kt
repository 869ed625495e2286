/*
 * Answers AppList through AppManager: user apps leave out system-partition packages, and all apps
 * keep them.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.Context

internal class AppListImp : AppList {
    override fun getUserApps(context: Context): List<String> {
       return AppManager.getAppPackageNames(context)
    }

    override fun getAllApps(context: Context): List<String> {
        return AppManager.getAppPackageNames(context, true)
    }
}
