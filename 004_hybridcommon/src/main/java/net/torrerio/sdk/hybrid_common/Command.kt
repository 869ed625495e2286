/*
 * Holds the string keys for commands and events in one singleton, with nested objects grouping
 * app, Bluetooth, device, feature-library and user keys; every value is a fixed literal read
 * through a lazy delegate.
 */
package net.torrerio.sdk.hybrid_common

/**
 * Each property uses the default synchronized lazy mode, so the literal is built once on first
 * read and the same instance is returned after that. Because these are delegated vals rather than
 * const, they cannot be used as annotation arguments.
 */
object Command {

    val ACTIVATION_STATUS: String by lazy { "save_data_usage_status" }
    val AWARENESS: String by lazy { "save_awareness_api_data" }
    /**
     * Property names do not always match their values: EVENT_LIST yields "determine_rules" and
     * RTCO_NOTIFY yields "save_geofence_action", so search by value when tracing a key.
     */
    val EVENT_LIST: String by lazy { "determine_rules" }
    val PN_TOKEN: String by lazy { "register_for_push_notify" }
    val RTCO_NOTIFY: String by lazy { "save_geofence_action" }
    val RTCO_OFFER_STATUS: String by lazy { "save_offer_status" }
    val SAVE_EVENT: String by lazy { "save_event_notify" }
    val SAVE_SPEED_INFO: String by lazy { "save_speed_info" }
    val SYNTH_TICK_RESULT: String by lazy { "save_speed_test_tick_result" }
    val SYNTH_RESULT: String by lazy { "save_speed_test_result" }
    val TRACE_ROUTE: String by lazy { "save_traceroute_result" }
    val OFFLINE_EVENT: String by lazy { "offline_event"}
    val CAPTIVE_PORTAL: String by lazy { "captive_portal"}
    val SAVE_LOCATION: String by lazy { "save_location"}
    val SAVE_SENSOR_DATA: String by lazy { "save_sensor_data"}
    val IP_ACTIVITY: String by lazy { "ip_activity"}
    /**
     * These values are upper case, unlike most of the others. String comparison is case-sensitive,
     * so a lower-case copy would not match.
     */
    val VSKOR_DATA: String by lazy { "VSKOR_DATA" }
    val SEGMENT_DATA: String by lazy { "SEGMENTATION_DATA" }

    /**
     * All values across this object and its nested objects are distinct, so each value maps back
     * to exactly one constant.
     */
    object AppEvent {

        val APP_ACTIVITY: String by lazy { "in_app_activity" }
        val SAVE_PLAYLIST_ALL: String by lazy { "save_playlist_all" }
        val SAVE_USER_APP_LIST: String by lazy { "save_user_app_list" }
        val SAVE_SYSTEM_APP_LIST: String by lazy { "save_system_app_list" }
    }

    object BLEvent {

        val PAIRED_BLUETOOTH_DEVICES: String by lazy { "PAIRED_DEVICES" }
        val SCAN_BLE_DEVICES: String by lazy { "SCANNED_DEVICES" }
        val BLE_PROXIMITY: String by lazy { "bluetooth_proximity" }
        val BLE_ENTER: String by lazy { "bluetooth_enter" }
        val BLE_EXIT: String by lazy { "bluetooth_exit" }
    }

    object DeviceEvent {

        val DEVICE_PLAYLIST_ADD: String by lazy { "add_to_playlist" }
        val DEVICE_PLAYLIST_REMOVE: String by lazy { "remove_from_playlist" }
        val DEVICE_PLAYLIST_UPDATE: String by lazy { "update_playlist" }
        val DEVICE_REGISTER: String by lazy { "REGISTER_DEVICE" }
        val FIRST_DEVICE_REGISTER: String by lazy { "FIRST_REGISTER_DEVICE" }
        val DEVICE_SETTINGS: String by lazy { "get_settings" }
        val DEVICE_STATUS: String by lazy { "get_device_status" }
        val SYNTH_NOTIFY_RECEIVE: String by lazy { "save_device_synth_transaction" }
        val UPDATE_FEATURE_VAL: String by lazy { "save_device_feature_change" }
    }

    object FeatureLibs {
        val APP_LIST_LIB: String by lazy { "app_list_lib" }
        val BLUETOOTH_LIB: String by lazy { "bluetooth_lib" }
    }

    object UserEvent {

        val USER_CUSTOMIZE: String by lazy { "save_custom_data" }
        val USER_REGISTER: String by lazy { "save_device_private_data" }
        val REGISTER_CUSTOMER_ID: String by lazy { "REGISTER_CUSTOMER_ID" }
    }
}
