/*
 * Builds a fresh SecureTrainAppDataPoints from fixed default arguments on every call.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications;

public final class SecureTrainAppDataPointsKt {
   public static final SecureTrainAppDataPoints defaultSecureTrainAppDataPoints() {
      return new SecureTrainAppDataPoints(-1, "", 0.0D, 0.0D);
   }
}
