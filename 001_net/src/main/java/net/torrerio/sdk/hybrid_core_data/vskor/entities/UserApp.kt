/*
 * Records an app's package name with its entry and deletion dates.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

import java.util.Date

data class UserApp(
	val packageName: String, val entryDate: Date, val deletedDate: Date,
)
