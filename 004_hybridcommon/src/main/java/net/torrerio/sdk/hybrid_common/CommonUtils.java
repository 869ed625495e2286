/*
 * Exposes one shared CommonUtils instance, and the private constructor stops any other instance
 * from being created.
 */
package net.torrerio.sdk.hybrid_common;

public final class CommonUtils {

    public static final CommonUtils INSTANCE = new CommonUtils();

    private CommonUtils() {}
}
