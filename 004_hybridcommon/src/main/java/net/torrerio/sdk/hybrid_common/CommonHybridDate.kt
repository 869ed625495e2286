/*
 * Date helpers that share one day-month-year formatter, so two dates count as equal when their
 * formatted days match and the time of day is ignored; isTodayDate parses that same format back.
 */
package net.torrerio.sdk.hybrid_common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale("TR"))

fun Date.isEqual(other: Date): Boolean {
    return dateFormatter.format(this) == dateFormatter.format(other)
}


fun Date.todayDate(): String {
    return dateFormatter.format(this)
}

/**
 * Empty, unparseable or null-parsed input gives false instead of throwing.
 */
fun String.isTodayDate(): Boolean {
    return try {
        if(this.isEmpty()){
            return false
        }
        val date = dateFormatter.parse(this)
        if (date != null) {
            val now = Date()
            now.isEqual(date)
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }
}

fun Date.toTimeStamp(): Long {
    return this.time
}

fun Long.toDate(): Date {
    return Date(this)
}
