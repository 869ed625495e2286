/*
 * Forwards both AppList queries to one shared AppListImp, which is created lazily on first use.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.Context
import kotlin.jvm.JvmStatic

internal class AppListApi : AppList{

    override fun getUserApps(context: Context): List<String> {
        return getInstance().getUserApps(context)
    }

    override fun getAllApps(context: Context): List<String> {
        return getInstance().getAllApps(context)
    }

    companion object {

        @Volatile
        private var instance: AppList? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: AppListImp().also { instance = it}
            }
    }
}
