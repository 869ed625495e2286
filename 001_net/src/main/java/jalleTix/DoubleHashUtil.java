package jalleTix;

/**
 * Utility class for hash operations.
 */
public abstract class DoubleHashUtil {

	/**
	 * Static method to combine hash values for a double and an integer.
	 *
	 * @param value      The double value for the first parameter.
	 * @param offset     The integer value for the second parameter.
	 * @param multiplier Factor for the combined hash.
	 * @return Combined hash value.
	 */
	public static int hashCombine(double value, int offset, int multiplier) {
		// Calculate the combined hash value for two parameters
		return (Double.hashCode(value) + offset) * multiplier;
	}
}
