package net.torrerio.conversion;

/**
 * Unit conversions for radio measurements.
 */
public class Codec {

    /**
     * A power level in dBm as milliwatts, so that levels can be summed: -30 dBm gives 0.001.
     */
    public static double convert(double dBm) {
        return Math.pow(10, dBm / 10);
    }
}
