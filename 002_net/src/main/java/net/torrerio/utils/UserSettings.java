/*
 * Two constants naming setting keys, with no values attached.
 */
package net.torrerio.utils;

public enum UserSettings {

    KEY_SDK_INSTANCE_ENABLED,
    KEY_IS_MOBILE_DATA_TRANSFER_ENABLED
}
