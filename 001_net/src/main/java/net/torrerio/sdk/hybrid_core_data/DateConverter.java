/*
 * Converts between nullable epoch-millisecond Long values and java.util.Date, passing null through
 * unchanged in both directions.
 */
package net.torrerio.sdk.hybrid_core_data;

import java.util.Date;

public final class DateConverter {

    public final Date toDate(Long timestamp) {
        return timestamp != null ? new Date(timestamp.longValue()) : null;
    }

    public final Long toTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }
}
