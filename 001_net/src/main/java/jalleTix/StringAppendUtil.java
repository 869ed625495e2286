package jalleTix;

/**
 * Utility class for string append operations.
 */
public abstract class StringAppendUtil {

	/**
	 * Static method to append a string and a character to a StringBuilder.
	 *
	 * @param stringBuilder The StringBuilder to append to.
	 * @param value         The string to append.
	 * @param separator     The character to append.
	 * @return The modified StringBuilder as a string.
	 */
	public static String appendWithSeparator(StringBuilder stringBuilder, String value, char separator) {
		// Append a string and a character to the StringBuilder and return the result as a string
		return stringBuilder.append(value).append(separator).toString();
	}

}
