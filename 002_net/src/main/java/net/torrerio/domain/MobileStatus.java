/*
 * Lists mobile connection states, each tied to a fixed code. The codes skip numbers, so getValue
 * differs from ordinal: NOT_AVAILABLE has ordinal 0 but code 3.
 */
package net.torrerio.domain;

public enum MobileStatus {
    NOT_AVAILABLE(3), NO_INTERNET(4), NOT_CONNECTED(5), EDGE_CLEAR(7), HSDPA_CLEAR(8), LTE_CLEAR(9), CDMA_CLEAR(10), EDGE_FAR(11), HSDPA_FAR(12), LTE_FAR(13), CDMA_FAR(14);

    private int value;

    private static final int size = MobileStatus.values().length;

    MobileStatus(int value) {
        this.value = value;
    }

    public final int getValue(){
        return value;
    }
}
