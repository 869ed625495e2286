/*
 * Treats an app as not deleted when its entry date is on or after its deletion date, including
 * equal dates.
 */
@file:JvmName("UserAppKt")

package net.torrerio.sdk.hybrid_core_data.vskor.entities

fun UserApp.isNotDeleted() = entryDate >= deletedDate
