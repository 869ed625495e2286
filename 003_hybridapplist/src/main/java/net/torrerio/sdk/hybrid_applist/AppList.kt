/*
 * Declares the contract for listing installed app package names, user-only or all.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.Context

interface AppList {
    fun getUserApps(context: Context): List<String>
    fun getAllApps(context: Context): List<String>
}
