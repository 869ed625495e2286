package jalleTix;

/**
 * Utility class for hash operations.
 */
public abstract class HashUtil2 {

	/**
	 * Static method to combine hash values for a double and an integer.
	 *
	 * @param param1  The double value for the first parameter.
	 * @param param2  The integer value for the second parameter.
	 * @param factor1 Factor for the combined hash.
	 * @return Combined hash value.
	 */
	public static int hashCombine(double param1, int param2, int factor1) {
		// Calculate the combined hash value for two parameters
		return (Double.hashCode(param1) + param2) * factor1;
	}
}
