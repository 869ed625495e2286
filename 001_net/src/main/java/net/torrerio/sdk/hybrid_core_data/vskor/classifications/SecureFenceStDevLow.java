/*
 * Immutable value type with the same shape and arithmetic as the standard-deviation band. It holds
 * a data point count range, a deviation range that may run in either direction, and a confidence
 * range. containsDataPointCount and containsValue decide whether a count and a deviation fall
 * inside the band. interpolateConfidenceLevel maps a deviation linearly onto the confidence range.
 * All seven fields take part in equality, hashing and the string form, and copy and copy$default
 * produce modified copies.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications;

public final class SecureFenceStDevLow {
    public final int id;          // uniq id associated with grouping
    public final double minConfidenceLevelFence; // low end scaled
    public final double maxConfidenceLevelFence; // high end scaled
    public final double minDataPointCount; // dataPointCount low end
    public final double maxDataPointCount; // dataPointCount
    public final double minValue; // low end score
    public final double maxValue; // high end score

    public SecureFenceStDevLow(final int id, final double minConfidenceLevelFence, final double maxConfidenceLevelFence, final double minDataPointCount, final double maxDataPointCount, final double minValue, final double maxValue) {
        this.id = id;
        this.minConfidenceLevelFence = minConfidenceLevelFence;
        this.maxConfidenceLevelFence = maxConfidenceLevelFence;
        this.minDataPointCount = minDataPointCount;
        this.maxDataPointCount = maxDataPointCount;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Copies the instance, taking each value whose bit is set in mask from the source instead of the argument
    public static SecureFenceStDevLow copy$default(SecureFenceStDevLow source, int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minDataPointCount, double maxDataPointCount, double minValue, double maxValue, int mask, Object marker) {
        // Each field has one mask bit, from 1 for id up to 0x40 for maxValue, in constructor
        // order. Example: mask 0x18 keeps the source's count range and uses the arguments for the
        // rest.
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
            minDataPointCount = source.minDataPointCount;
        }
        if ((mask & 0x10) != 0) {
            maxDataPointCount = source.maxDataPointCount;
        }
        if ((mask & 0x20) != 0) {
            minValue = source.minValue;
        }
        if ((mask & 0x40) != 0) {
            maxValue = source.maxValue;
        }
        // The result comes from copy, so a fresh instance is built even when every mask bit is
        // set.
        return source.copy(id, minConfidenceLevelFence, maxConfidenceLevelFence, minDataPointCount, maxDataPointCount, minValue, maxValue);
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

    public final double getMinDataPointCountValue() {
        return minDataPointCount;
    }

    public final double getMaxDataPointCountValue() {
        return maxDataPointCount;
    }

    public final double getMinValueField() {
        return minValue;
    }

    public final double getMaxValueField() {
        return maxValue;
    }

    /**
     * Both ends are inclusive. Because the bounds are doubles, an int argument converts exactly
     * before comparing.
     */
    public final boolean containsDataPointCount(final double dataPointCount) {
        return dataPointCount <= this.maxDataPointCount && this.minDataPointCount <= dataPointCount;
    }

    /**
     * The second clause covers a range stored high to low. Example: minValue 2.0, maxValue 1.0 and
     * value 1.5 fail the first test, since 1.5 is above 1.0, and pass the second, since 1.5 lies
     * between 1.0 and 2.0. NaN fails both clauses.
     */
    public final boolean containsValue(final double value) {
        return (value <= this.maxValue && this.minValue <= value)
                || (value <= this.minValue && value >= this.maxValue);
    }

    /**
     * No clamping is applied, so deviations outside the band extrapolate. Example: values
     * 0.2..0.6, confidence 1.0 down to 0.4 and stDev 0.4 give slope -0.6 / 0.4 = -1.5, times 0.2
     * is -0.3, plus 1.0 is 0.7. When minValue equals maxValue the double division yields an
     * infinite or NaN result instead of throwing.
     */
    public final double interpolateConfidenceLevel(final double stDev) {
        return ((this.maxConfidenceLevelFence - this.minConfidenceLevelFence) /
                (this.maxValue - this.minValue)) * (stDev - this.minValue) + this.minConfidenceLevelFence;
    }

    /**
     * Positional accessors follow constructor order, the same order the copy$default mask bits
     * use.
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
        return minDataPointCount;
    }

    public final double component5() {
        return maxDataPointCount;
    }

    public final double component6() {
        return minValue;
    }

    public final double component7() {
        return maxValue;
    }

    public final SecureFenceStDevLow copy(int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minDataPointCount, double maxDataPointCount, double minValue, double maxValue) {
        return new SecureFenceStDevLow(id, minConfidenceLevelFence, maxConfidenceLevelFence, minDataPointCount, maxDataPointCount, minValue, maxValue);
    }

    public String toString() {
        return "SecureFenceStDevLow(id=" + this.id + ", minConfidenceLevelFence=" + this.minConfidenceLevelFence + ", maxConfidenceLevelFence=" + this.maxConfidenceLevelFence + ", minDataPointCount=" + this.minDataPointCount + ", maxDataPointCount=" + this.maxDataPointCount + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ')';
    }

    /**
     * Fields are folded with the multiplier 31 in constructor order. Double.hashCode matches the
     * Double.compare semantics of equals, so NaN equals NaN and 0.0 is distinct from -0.0 in both.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + Double.hashCode(this.minConfidenceLevelFence);
        result = result * 31 + Double.hashCode(this.maxConfidenceLevelFence);
        result = result * 31 + Double.hashCode(this.minDataPointCount);
        result = result * 31 + Double.hashCode(this.maxDataPointCount);
        result = result * 31 + Double.hashCode(this.minValue);
        result = result * 31 + Double.hashCode(this.maxValue);
        return result;
    }

    /**
     * Checks id, then each double via Double.compare, and returns false as soon as one field
     * differs.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecureFenceStDevLow)) {
            return false;
        } else {
            SecureFenceStDevLow that = (SecureFenceStDevLow)other;
            if (this.id != that.id) {
                return false;
            } else if (Double.compare(this.minConfidenceLevelFence, that.minConfidenceLevelFence) != 0) {
                return false;
            } else if (Double.compare(this.maxConfidenceLevelFence, that.maxConfidenceLevelFence) != 0) {
                return false;
            } else if (Double.compare(this.minDataPointCount, that.minDataPointCount) != 0) {
                return false;
            } else if (Double.compare(this.maxDataPointCount, that.maxDataPointCount) != 0) {
                return false;
            } else if (Double.compare(this.minValue, that.minValue) != 0) {
                return false;
            } else {
                return Double.compare(this.maxValue, that.maxValue) == 0;
            }
        }
    }
}
