/*
 * Immutable value type tying a range of unscaled double scores to an integer range of scaled
 * scores. containsValue checks that an unscaled score lies inside the range, and interpolateScore
 * maps it linearly onto the integer fences and truncates the result. The fences are ints while the
 * score range is double, so equals compares the fences with != and the values with Double.compare,
 * and hashCode mirrors that split. copy and copy$default derive new instances with chosen fields
 * replaced.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications;

public final class SecureFenceVSkor {
    public final int id;          // uniq id associated with grouping
    public final int minScoreFence; // low end scaled
    public final int maxScoreFence; // high end scaled
    public final double minValue; // low end score
    public final double maxValue; // high end score

    public SecureFenceVSkor(final int id, final int minScoreFence, final int maxScoreFence, final double minValue, final double maxValue) {
        this.id = id;
        this.minScoreFence = minScoreFence;
        this.maxScoreFence = maxScoreFence;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Copies the instance, taking each value whose bit is set in mask from the source instead of the argument
    public static SecureFenceVSkor copy$default(SecureFenceVSkor source, int id, int minScoreFence, int maxScoreFence, double minValue, double maxValue, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 0x10 select the fields in constructor order. Example: mask 0x6 keeps
        // the source's two score fences and takes id, minValue and maxValue from the arguments.
        if ((mask & 1) != 0) {
            id = source.id;
        }
        if ((mask & 2) != 0) {
            minScoreFence = source.minScoreFence;
        }
        if ((mask & 4) != 0) {
            maxScoreFence = source.maxScoreFence;
        }
        if ((mask & 8) != 0) {
            minValue = source.minValue;
        }
        if ((mask & 0x10) != 0) {
            maxValue = source.maxValue;
        }
        return source.copy(id, minScoreFence, maxScoreFence, minValue, maxValue);
    }

    public final int getIdValue() {
        return id;
    }

    public final int getMinScoreFenceValue() {
        return minScoreFence;
    }

    public final int getMaxScoreFenceValue() {
        return maxScoreFence;
    }

    public final double getMinValueField() {
        return minValue;
    }

    public final double getMaxValueField() {
        return maxValue;
    }

    /**
     * Inclusive at both ends and checked in ascending order only, so a reversed range matches
     * nothing and NaN never matches.
     */
    public final boolean containsValue(final double value) {
        return value <= this.maxValue && this.minValue <= value;
    }

    /**
     * The int difference is divided by a double, so the division is not integer division. The cast
     * then truncates toward zero. Example: fences 0..100 over 0.0..2.0 map unscaledScore 0.99 to 49.5,
     * which becomes 49, and a result of -0.5 becomes 0.
     */
    public final int interpolateScore(final double unscaledScore) {
        // When minValue equals maxValue the quotient is infinite or NaN. The cast then gives 0 for
        // NaN, and results beyond int range, including infinities, saturate to Integer.MAX_VALUE
        // or Integer.MIN_VALUE.
        return (int) (((this.maxScoreFence - this.minScoreFence) / (this.maxValue - this.minValue) * (unscaledScore - this.minValue) + this.minScoreFence));
    }

    /**
     * Positional accessors follow constructor order, matching the mask bits in copy$default.
     */
    public final int component1() {
        return id;
    }

    public final int component2() {
        return minScoreFence;
    }

    public final int component3() {
        return maxScoreFence;
    }

    public final double component4() {
        return minValue;
    }

    public final double component5() {
        return maxValue;
    }

    public final SecureFenceVSkor copy(int id, int minScoreFence, int maxScoreFence, double minValue, double maxValue) {
        return new SecureFenceVSkor(id, minScoreFence, maxScoreFence, minValue, maxValue);
    }

    public String toString() {
        return "SecureFenceVSkor(id=" + this.id + ", minScoreFence=" + this.minScoreFence + ", maxScoreFence=" + this.maxScoreFence + ", minValue=" + this.minValue + ", maxValue=" + this.maxValue + ')';
    }

    /**
     * Int fields use Integer.hashCode and double fields use Double.hashCode, combined with 31 in
     * constructor order, so hashing stays consistent with the comparisons in equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.minScoreFence);
        result = result * 31 + Integer.hashCode(this.maxScoreFence);
        result = result * 31 + Double.hashCode(this.minValue);
        result = result * 31 + Double.hashCode(this.maxValue);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecureFenceVSkor)) {
            return false;
        } else {
            SecureFenceVSkor that = (SecureFenceVSkor)other;
            if (this.id != that.id) {
                return false;
            } else if (this.minScoreFence != that.minScoreFence) {
                return false;
            } else if (this.maxScoreFence != that.maxScoreFence) {
                return false;
            } else if (Double.compare(this.minValue, that.minValue) != 0) {
                return false;
            } else {
                return Double.compare(this.maxValue, that.maxValue) == 0;
            }
        }
    }
}
