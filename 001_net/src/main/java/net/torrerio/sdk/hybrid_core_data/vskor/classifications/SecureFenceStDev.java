/*
 * Immutable value type for one standard-deviation band. It holds a range of data point counts, a
 * range of deviation values, and the confidence range the band maps to. containsDataPointCount and
 * containsValue test a count and a deviation against the band, and interpolateConfidenceLevel maps
 * a deviation linearly into the confidence range. The value range may be given in either order,
 * and both the membership test and the interpolation follow that order. Equality, hashing and the
 * string form cover all seven fields.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications;

public final class SecureFenceStDev {
    public final int id;          // uniq id associated with grouping
    public final double minConfidenceLevelFence; // low end scaled
    public final double maxConfidenceLevelFence; // high end scaled
    public final double minDataPointCount; // dataPointCount low end
    public final double maxDataPointCount; // dataPointCount
    public final double minValue; // low end score
    public final double maxValue; // high end score

    public SecureFenceStDev(final int id, final double minConfidenceLevelFence, final double maxConfidenceLevelFence, final double minDataPointCount, final double maxDataPointCount, final double minValue, final double maxValue) {
        this.id = id;
        this.minConfidenceLevelFence = minConfidenceLevelFence;
        this.maxConfidenceLevelFence = maxConfidenceLevelFence;
        this.minDataPointCount = minDataPointCount;
        this.maxDataPointCount = maxDataPointCount;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Copies the instance, taking each value whose bit is set in mask from the source instead of the argument
    public static SecureFenceStDev copy$default(SecureFenceStDev source, int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minDataPointCount, double maxDataPointCount, double minValue, double maxValue, int mask, Object marker) {
        // Bits run 1, 2, 4, 8, 0x10, 0x20 and 0x40 in constructor order. Example: mask 0x60 keeps
        // the source's value range and takes every other field from the arguments.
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
        // Goes through copy, so the result is a new instance even when mask is 0x7F.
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
     * Inclusive at both ends. The bounds are doubles, so an int count widens exactly before the
     * comparison.
     */
    public final boolean containsDataPointCount(final double dataPointCount) {
        return dataPointCount <= this.maxDataPointCount && this.minDataPointCount <= dataPointCount;
    }

    public final boolean containsValue(final double value) {
        // Accepts a value lying between the two bounds, whichever bound is larger. Example: with
        // minValue 0.5, maxValue 0.1 and value 0.3, the first clause fails because 0.3 exceeds
        // 0.1, but the second passes because 0.3 lies between 0.1 and 0.5. A NaN value never
        // matches.
        return (value <= this.maxValue && this.minValue <= value) || (value <= this.minValue && value >= this.maxValue);
    }

    /**
     * The slope takes its sign from both ranges, so a descending value range still sends minValue
     * to minConfidenceLevelFence and maxValue to maxConfidenceLevelFence. Example: values 0.5 down
     * to 0.1, confidence 0.2..0.6 and stDev 0.3 give slope 0.4 / -0.4 = -1, times -0.2 is 0.2,
     * plus 0.2 is 0.4. No clamping is applied, and equal minValue and maxValue make the result
     * infinite or NaN.
     */
    public final double interpolateConfidenceLevel(final double stDev) {
        return ((this.maxConfidenceLevelFence - this.minConfidenceLevelFence) /
                (this.maxValue - this.minValue)) * (stDev - this.minValue) + this.minConfidenceLevelFence;
    }

    /**
     * Positional accessors follow constructor order, matching the mask bit order in copy$default.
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

    public final SecureFenceStDev copy(int id, double minConfidenceLevelFence, double maxConfidenceLevelFence, double minDataPointCount, double maxDataPointCount, double minValue, double maxValue) {
        return new SecureFenceStDev(id, minConfidenceLevelFence, maxConfidenceLevelFence, minDataPointCount, maxDataPointCount, minValue, maxValue);
    }

    public String toString() {
        return "SecureFenceStDev(id=" + this.id + ", minConfidenceLevelFence=" + this.minConfidenceLevelFence + ", maxConfidenceLevelFence=" + this.maxConfidenceLevelFence + ", minDataPointCount=" + this.minDataPointCount + ", maxDataPointCount=" + this.maxDataPointCount + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ')';
    }

    /**
     * Fields are combined in constructor order with the multiplier 31. Double.hashCode treats NaN
     * and signed zeros the same way Double.compare does in equals, so equal instances hash alike.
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
     * The id is checked first, then each double with Double.compare, and the method stops at the
     * first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecureFenceStDev)) {
            return false;
        } else {
            SecureFenceStDev that = (SecureFenceStDev)other;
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
