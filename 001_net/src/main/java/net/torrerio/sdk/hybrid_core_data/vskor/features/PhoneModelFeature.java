/*
 * Declares saving and reading a single phone model string.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.features;

public interface PhoneModelFeature {
    void savePhoneModel(String phoneModel);
    String readPhoneModel();


}
