package net.torrerio.sdk.hybrid_common

import android.util.Log

/**
 * LogUtils provides a suite of conditional logging functions and helpers for standardizing
 * log tag formatting and handling. It wraps Android's [Log] class to conditionally route log
 * messages depending on the specified log level and the tag.
 *
 * This utility enables:
 * - Consistent log tag formatting with prefixes and length constraints
 * - Conditional logging based on the level and tag
 */
object LogUtils {


    /**
     * Platform log tags are capped at 23 characters, and on older API levels isLoggable throws
     * IllegalArgumentException for longer tags, so tags are built to stay within this bound.
     */
    private val LOG_PREFIX by lazy { "VLX_" }
    private val LOG_PREFIX_LENGTH by lazy { LOG_PREFIX.length }
    private val MAX_LOG_TAG_LENGTH by lazy { 23 }

    /**
     * Creates a formatted and length-bounded logging tag.
     * @param name Tag string.
     * @return Modified truncated log tag.
     */
    fun makeLogTag(name: String): String {
        // With the 4-character prefix, names up to 19 characters are kept whole (a 19-character
        // name gives 23). A longer name keeps its first 18 characters, so a 25-character name
        // becomes a 22-character tag.
        return if (name.length > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            LOG_PREFIX + name.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1)
        } else LOG_PREFIX + name
    }

    /**
     * Generates a formatted and length-safe log tag from the [Class] simple name.
     * @param cls The Class from which to derive the log tag.
     * @return A [String] formatted tag combining the prefix and class name.
     */
    fun makeLogTag(cls: Class<*>): String {
        // An anonymous class has an empty simple name, which yields the bare prefix as the tag.
        return makeLogTag(cls.simpleName)
    }

    /**
     * A wrapper that handles conditional debug-level logging.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     */
    fun LOGD(tag: String?, message: String?) {
        // isLoggable defaults to INFO, so this stays silent unless the tag's level has been
        // lowered through a log.tag system property.
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            // A null message throws NullPointerException, but only when the tag is loggable at
            // DEBUG.
            Log.d(tag, message!!)
        }
    }

    /**
     * A wrapper that handles conditional debug-level logging in 2 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     */
    fun LOGD(tag: String?, message: String, message2: String) {
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            // The parts are concatenated only after the level check passes, so a disabled tag
            // costs no string building.
            Log.d(tag, message + message2)
        }
    }

    /**
     * A wrapper that handles conditional debug-level logging in 3 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     * @param message3 Third log message.
     */
    fun LOGD(tag: String?, message: String, message2: String, message3: String) {
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            Log.d(tag, message + message2 + message3)
        }
    }

    /**
     * Logs an exception stack trace and conditional debug-level logging
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param cause Exception
     */
    fun LOGD(tag: String?, message: String?, cause: Throwable?) {
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            // The throwable's stack trace is appended to the output, and a null message is passed
            // through without a check.
            Log.d(tag, message, cause)
        }
    }

    /**
     * Performs conditional verbose-level logging.
     * @param tag The tag associated with the log event.
     * @param message The primary log message.
     */
    fun LOGV(tag: String?, message: String?) {
        if (Log.isLoggable(
                tag,
                Log.VERBOSE
            )
        ) {
            // A null message throws NullPointerException, but only when the tag is loggable at
            // VERBOSE.
            Log.v(tag, message!!)
        }
    }

    /**
     * Performs conditional verbose-level logging for 2 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     */
    fun LOGV(tag: String?, message: String, message2: String) {
        if (Log.isLoggable(
                tag,
                Log.VERBOSE
            )
        ) {
            Log.v(tag, message + message2)
        }
    }

    /**
     * Logs an exception stack trace at the verbose level.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param cause Exception
     */
    fun LOGV(tag: String?, message: String?, cause: Throwable?) {
        if (Log.isLoggable(
                tag,
                Log.VERBOSE
            )
        ) {
            Log.v(tag, message, cause)
        }
    }

    /**
     * Performs conditional info-level logging.
     * @param tag The tag associated with the log event.
     * @param message The primary log message.
     */
    fun LOGI(tag: String?, message: String?) {
        if (Log.isLoggable(
                tag,
                Log.INFO
            )
        ) {
            Log.i(tag, message.toString())
        }
    }

    /**
     * Performs conditional debug-level logging on 2 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     */
    fun LOGI(tag: String?, message: String, message2: String) {
        // This is gated on DEBUG and written with Log.d, so it appears under exactly the same
        // conditions as LOGD.
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            Log.d(tag, message + message2)
        }
    }

    /**
     * Performs conditional debug-level logging on 4 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     * @param message3 Third log message.
     * @param message4 Fourth log message.
     */
    fun LOGI(
        tag: String?,
        message: String,
        message2: String,
        message3: String,
        message4: String
    ) {
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            Log.d(tag, message + message2 + message3 + message4)
        }
    }

    /**
     * Performs conditional debug-level logging on 5 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     * @param message3 Third log message.
     * @param message4 Fourth log message.
     * @param message5 Fifth log message.
     */
    fun LOGI(
        tag: String?,
        message: String,
        message2: String,
        message3: String,
        message4: String,
        message5: String
    ) {
        if (Log.isLoggable(
                tag,
                Log.DEBUG
            )
        ) {
            Log.d(tag, message + message2 + message3 + message4 + message5)
        }
    }

    /**
     * Logs an exception stack trace at the info level.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param cause Exception
     */
    fun LOGI(tag: String?, message: String?, cause: Throwable?) {
        if (Log.isLoggable(
                tag,
                Log.INFO
            )
        ) {
            Log.i(tag, message, cause)
        }
    }

    /**
     * Performs conditional warning-level logging.
     * @param tag The tag associated with the log event.
     * @param message The primary log message.
     */
    fun LOGW(tag: String?, message: String?) {
        if (Log.isLoggable(
                tag,
                Log.WARN
            )
        ) {
            Log.w(tag, message.toString())
        }
    }

    /**
     * Logs an exception stack trace at the warning level.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param cause Exception
     */
    fun LOGW(tag: String?, message: String?, cause: Throwable?) {
        if (Log.isLoggable(
                tag,
                Log.WARN
            )
        ) {
            Log.w(tag, message, cause)
        }
    }

    /**
     * Performs conditional error-level logging.
     * @param tag The tag associated with the log event.
     * @param message The primary log message.
     */
    fun LOGE(tag: String?, message: String?) {
        if (Log.isLoggable(
                tag,
                Log.ERROR
            )
        ) {
            Log.e(tag, message.toString())
        }
    }

    /**
     * Performs conditional error-level logging for 2 parts.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param message2 Secondary log message.
     */
    fun LOGE(tag: String?, message: String, message2: String) {
        if (Log.isLoggable(
                tag,
                Log.ERROR
            )
        ) {
            Log.e(tag, message + message2)
        }
    }

    /**
     * Logs an exception stack trace at the error level.
     * @param tag The tag associated with the log event.
     * @param message Primary log message.
     * @param cause Exception
     */
    fun LOGE(tag: String?, message: String?, cause: Throwable?) {
        if (Log.isLoggable(
                tag,
                Log.ERROR
            )
        ) {
            Log.e(tag, message, cause)
        }
    }
}
