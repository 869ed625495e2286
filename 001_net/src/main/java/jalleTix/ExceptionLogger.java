package jalleTix;

import net.torrerio.sdk.hybrid_common.LogUtils;

/**
 * Utility class for logging exceptions.
 */
public abstract class ExceptionLogger {

	/**
	 * Static method to log an exception.
	 *
	 * @param e                      The exception object.
	 * @param errorMessageBuilder    StringBuilder to build the error message.
	 * @param logUtil                Utility class for logging.
	 * @param logTag                 Log tag for the task.
	 */
	public static void logException(Exception e, StringBuilder errorMessageBuilder, LogUtils logUtil, String logTag) {
		// Append the exception message to the error message builder
		errorMessageBuilder.append(e.getMessage());

		// Log the error message
		logUtil.LOGE(logTag, errorMessageBuilder.toString());
	}
}
