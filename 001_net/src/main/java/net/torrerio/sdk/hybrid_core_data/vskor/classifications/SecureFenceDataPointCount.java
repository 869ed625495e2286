/*
 * Immutable value type describing one band of scores and the confidence range that band maps to.
 * containsValue tests whether a score falls inside the band, and interpolateConfidenceLevel maps a
 * score linearly from the band's value range into its confidence range. Equality, hashing and the
 * string form cover all five fields. copy and copy$default build new instances with chosen fields
 * replaced, since the fields are fixed at construction.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications;

public final class SecureFenceDataPointCount {
    public final int id;          // uniq id associated with grouping
    public final double minConfidenceLevelFence; // low end scaled
    public final double maxConfidenceLevelFence; // high end scaled
    public final double minValue; // low end score
    public final double maxValue; // high end score

    public SecureFenceDataPointCount(final int id, final double minConfidenceLevelFence, final double maxConfidenceLevelFence, final double minValue, final double maxValue) {
        this.id = id;
        this.minConfidenceLevelFence = minConfidenceLevelFence;
        this.maxConfidenceLevelFence = maxConfidenceLevelFence;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Copies the instance, taking each value whose bit is set in mask from the source instead of the argument
    public static SecureFenceDataPointCount copy$default(SecureFenceDataPointCount source, int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minValue, double maxValue, int mask, Object marker) {
        // Bit 1 selects id, and each later field uses the next power of two in constructor order.
        // Example: mask 0x18 keeps the source's minValue and maxValue and takes id and both
        // confidence fences from the arguments.
        if ((mask & 1) != 0) {
            id = source.id;
        }
        if ((mask & 2) != 0) {
            minConfidenceLevelFence = source.minConfidenceLevelFence;
        }
        if ((mask & 4) != 0) {
            maxConfidenceLevelFence = source.maxConfidenceLevelFence;
        }
        if ((mask & 8) != 0) {
            minValue = source.minValue;
        }
        if ((mask & 0x10) != 0) {
            maxValue = source.maxValue;
        }
        // Goes through copy, so a new instance is returned even when mask is 0x1F and every value
        // comes from the source.
        return source.copy(id, minConfidenceLevelFence, maxConfidenceLevelFence, minValue, maxValue);
    }

    public final int getIdValue() {
        return id;
    }

    public final double getMinConfidenceLevelFenceValue() {
        return minConfidenceLevelFence;
    }

    public final double getMaxConfidenceLevelFenceValue() {
        return maxConfidenceLevelFence;
    }

    public final double getMinValueField() {
        return minValue;
    }

    public final double getMaxValueField() {
        return maxValue;
    }

    /**
     * Inclusive at both ends. If minValue exceeds maxValue no value matches, and a NaN value never
     * matches.
     */
    public final boolean containsValue(final double value) {
        return value <= this.maxValue && this.minValue <= value;
    }

    /**
     * Linear and not clamped, so scores outside the band extrapolate past the fences. Example:
     * confidence 0.2..0.8 over values 10..40 with score 25 gives 0.6 / 30 = 0.02, times 15 is 0.3,
     * plus 0.2 is 0.5. Equal minValue and maxValue divide a double by zero, which gives an
     * infinite or NaN result rather than an exception.
     */
    public final double interpolateConfidenceLevel(final double score) {
        return ((this.maxConfidenceLevelFence - this.minConfidenceLevelFence) /
                (this.maxValue - this.minValue)) * (score - this.minValue) + this.minConfidenceLevelFence;
    }

    /**
     * Positional accessors follow constructor order, the same order as the mask bits in
     * copy$default.
     */
    public final int component1() {
        return id;
    }

    public final double component2() {
        return minConfidenceLevelFence;
    }

    public final double component3() {
        return maxConfidenceLevelFence;
    }

    public final double component4() {
        return minValue;
    }

    public final double component5() {
        return maxValue;
    }

    public final SecureFenceDataPointCount copy(int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minValue, double maxValue) {
        return new SecureFenceDataPointCount(id, minConfidenceLevelFence, maxConfidenceLevelFence, minValue, maxValue);
    }

    @Override
    public String toString() {
        return "SecureFenceDataPointCount(id=" + this.id + ", minConfidenceLevelFence=" + this.minConfidenceLevelFence + ", maxConfidenceLevelFence=" + this.maxConfidenceLevelFence + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ')';
    }

    /**
     * Fields are folded in constructor order with the multiplier 31. Double.hashCode agrees with
     * the Double.compare checks in equals, so NaN matches NaN and 0.0 differs from -0.0 in both
     * methods.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + Double.hashCode(this.minConfidenceLevelFence);
        result = result * 31 + Double.hashCode(this.maxConfidenceLevelFence);
        result = result * 31 + Double.hashCode(this.minValue);
        result = result * 31 + Double.hashCode(this.maxValue);
        return result;
    }

    /**
     * Compares id first, then each double with Double.compare rather than ==, and returns false at
     * the first field that differs.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecureFenceDataPointCount)) {
            return false;
        } else {
            SecureFenceDataPointCount that = (SecureFenceDataPointCount)other;
            if (this.id != that.id) {
                return false;
            } else if (Double.compare(this.minConfidenceLevelFence, that.minConfidenceLevelFence) != 0) {
                return false;
            } else if (Double.compare(this.maxConfidenceLevelFence, that.maxConfidenceLevelFence) != 0) {
                return false;
            } else if (Double.compare(this.minValue, that.minValue) != 0) {
                return false;
            } else {
                return Double.compare(this.maxValue, that.maxValue) == 0;
            }
        }
    }
}
