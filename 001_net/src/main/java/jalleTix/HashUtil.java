package jalleTix;

public abstract class HashUtil {
    // Adds an offset to the string's hash code and scales the sum by a multiplier.
    public static int combineHash(String value, int offset, int multiplier) {
        // Int arithmetic wraps on overflow; a null value throws. Example: "ab" hashes to 3105, so
        // ("ab", 5, 31) gives 3110 * 31 = 96410.
        return (value.hashCode() + offset) * multiplier;
    }
}
