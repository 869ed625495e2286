/*
 * Holds the shared text and number values for the SDK: file names, storage and intent keys, HTTP
 * header names and media types, user-facing error messages, action names, and numeric codes and
 * defaults. Each property uses Kotlin's lazy delegate, so its value is built on first read, in the
 * default synchronized mode, and cached after that. No property reads another, so the order of
 * first access does not matter. These are plain val properties, not const, so they cannot be used
 * where Kotlin needs a compile-time constant, such as an annotation argument.
 */
package net.torrerio.sdk.hybrid_common

object Constants {

    /**
     * This is only a file name with no directory part, so a caller has to resolve it against a
     * folder before opening it.
     */
    val FILE_SDK: String by lazy { "velocity_sdk2.txt" }

    val DEFAULT_SDK: String by lazy { "default" }

    val FILE_COMMUNITY_INFO: String by lazy { "velocity_community_info.txt" }

    val LICENSE_KEY: String by lazy { "LICENSE_KEY" }

    val LICENSE_KEY_LIST: String by lazy { "LICENSE_KEY_LIST" }

    val PACKAGE_NAME: String by lazy { "package_name" }

    /**
     * HTTP header names are case-insensitive, so this lowercase spelling names the same header as
     * the title-case names below.
     */
    val CONTENT_TYPE: String by lazy { "content-type" }

    val OCTET_STREAM: String by lazy { "application/octet-stream" }

    val CONTENT_ENCODING: String by lazy { "Content-Encoding" }

    val APPLICATION_GZIP: String by lazy { "application/gzip" }

    val ACCEPT_ENCODING: String by lazy { "Accept-Encoding" }

    val CONTENT_LENGTH: String by lazy { "Content-Length" }

    val APPLICATION_JSON: String by lazy { "application/json" }

    val MULTIPART: String by lazy { "multipart/form-data" }

    /**
     * In HTTP, this header sends back an ETag value received earlier. If the tag still matches,
     * the server can answer 304 Not Modified with no body.
     */
    val IF_NONE_MATCH: String by lazy { "If-None-Match" }

    val APP_STATE: String by lazy { "App State" }

    val NOT_AVAILABLE: String by lazy { "NA" }

    /**
     * The 1 to 5 range exists here only as message text; this object declares no numeric bound for
     * it.
     */
    val PRIORITY_NOT_IN_RANGE: String by lazy { "Priority must be from 1 to 5" }

    val LICENSE_KEY_NOT_VALID: String by lazy { "License key not valid" }

    val FCM_SENDER_ID_EMPTY: String by lazy { "FCM Sender Id can't be empty" }

    val FCM_PROJECT_ID_EMPTY: String by lazy { "FCM Project Id can't be empty" }

    val FCM_APP_ID_EMPTY: String by lazy { "FCM App Id can't be empty" }

    val FCM_API_KEY_EMPTY: String by lazy { "FCM API key can't be empty" }

    val WEBSERVICE_ENDPOINT_EMPTY: String by lazy { "Webservice endpoint can't be empty" }

    /**
     * The trailing character this message asks for is the same text as SLASH.
     */
    val WEBSERVICE_ENDPOINT_NOT_CONTAIN_FORWARD_SLASH_AT_THE_END: String by lazy { "Webservice endpoint must end with forward slash" }

    val WEBSERVICE_ENDPOINT_NOT_ABLE_TO_SET_ENDPOINT: String by lazy { "Webservice endpoint unable to set" }

    val LICENSE_KEY_NOT_FOUND: String by lazy { "License key not found" }

    /**
     * String == in Kotlin is case-sensitive, so "NONE" here will not match "None"; the other
     * quality labels use capitalized spelling.
     */
    val WIFI_QUALITY_NONE: String by lazy { "NONE" }

    val WIFI_QUALITY_LOW: String by lazy { "Low" }

    val WIFI_QUALITY_MEDIUM: String by lazy { "Medium" }

    val WIFI_QUALITY_HIGH: String by lazy { "High" }

    val WIFI_QUALITY_EXTREME: String by lazy { "Extreme" }

    val WIFI_CHANNEL_IS_GOOD: String by lazy { "WIFI channel is good" }

    /**
     * This is the four-letter text "null", not a Kotlin null. A string compare against it matches
     * only that literal text.
     */
    val NULL_SSID: String by lazy { "null" }

    /**
     * Pairs with HEADER_ENC_VALUE to form the header enc: 1.
     */
    val HEADER_ENC_KEY: String by lazy { "enc" }

    val HEADER_ENC_VALUE: String by lazy { "1" }

    val HEADER_API_KEY: String by lazy { "X-Api-Key" }

    /**
     * This key is distinct from FCM_TOKEN, so values stored under the two keys do not overwrite
     * each other.
     */
    val FCM_DEVICE_TOKEN: String by lazy { "DEVICE_TOKEN" }

    val FCM_TOKEN: String by lazy { "FCM_TOKEN" }

    val FCM_SENDER_ID: String by lazy { "FCM_SENDER_ID" }

    val FCM_PROJECT_ID: String by lazy { "FCM_PROJECT_ID" }

    val FCM_APP_ID: String by lazy { "FCM_APP_ID" }

    val FCM_API_KEY: String by lazy { "FCM_API_KEY" }

    val PROMOTION_CHANNEL_NAME: String by lazy { "Promotions" }

    val APP_PREFIX: String by lazy { "vlx_" }

    val APP_VSKOR_ENABLED: String by lazy { "VSKOR_ENABLED" }

    val E_TAG: String by lazy { "ETag" }

    /**
     * This is the token for the Content-Encoding and Accept-Encoding values. It differs from
     * APPLICATION_GZIP, which is a media type.
     */
    val GZIP: String by lazy { "gzip" }

    val EMPTY: String by lazy { "" }

    val SLASH: String by lazy { "/" }

    val SPACE: String by lazy { " " }

    val COLON: String by lazy { ":" }

    val UTF8: String by lazy { "UTF-8" }

    val HTML_MIME_TYPE: String by lazy { "text/html; charset=utf-8" }

    /**
     * Despite its name this is a String, not a Char, so it cannot be passed where a Char is
     * required; its text is the same as SPACE.
     */
    val SPACE_CHAR: String by lazy { " " }

    /**
     * LF, the line ending of /proc/cpuinfo, whose lines CommandLine cuts at it.
     */
    val LINE_END: String by lazy { "\n" }

    val ASTERISK: String by lazy { "*" }

    val PRIORITY: String by lazy { "priority" }

    val APPLICATION_TRACKING_ENABLED: String by lazy { "app tracking enabled" }

    val SDK_START: String by lazy { "sdkStar" }

    val SERVICE_LIST: String by lazy { "ServiceList" }

    val SERVICE_CHECK: String by lazy { "ServiceCheck" }

    val SERVICE_LIST_CHECK: String by lazy { "ServiceListCheck" }

    val DISABLE: String by lazy { "Disable" }

    val SHUTDOWN: String by lazy { "ShutDown" }

    val FOREGROUND_POSSIBLE: String by lazy { "foregroundPossible" }

    val FOREGROUND_POSSIBLE_DATA: String by lazy { "foregroundPossibleData" }

    val REALTIME_TRACKING_MODE: String by lazy { "realtimeTrackingMode" }

    val STOP_REALTIME_TRACKING_MODE: String by lazy { "stopRealtimeTrackingMode" }

    val ACTION_MONITORING_MODE: String by lazy { "updateMonitoringMode" }

    val PN_TRIGGER_LOCATION: String by lazy { "__TRIGGER_LOCATION__" }

    val PN_TRIGGER_PLAYLIST: String by lazy { "__TRIGGER_PLAYLIST__" }

    val PN_TRIGGER_SETTINGS: String by lazy { "__TRIGGER_SETTINGS__" }

    val PN_TRIGGER_RULES: String by lazy { "__TRIGGER_RULES__" }

    val PN_TRIGGER_SENSORS: String by lazy { "__TRIGGER_SENSORS__" }

    /**
     * Intent action text in the android.net.wifi namespace, kept as a plain string for comparing
     * against received actions.
     */
    val WIFI_AP_STATE_CHANGED_ACTION: String by lazy { "android.net.wifi.WIFI_AP_STATE_CHANGED" }

    val PROMOTION_WIDGET: String by lazy { "promotion_widget" }

    val VLX_PERMISSION: String by lazy { "VLX_PERMISSION" }

    val DEVICE_STATE: String by lazy { "device_state" }

    val ST_TEST: String by lazy { "__ST_TEST__" }

    val KEY_TOTAL_CONSUMPTION: String by lazy { "key_total_consumption" }

    val RESTART: String by lazy { "restart" }

    val TRACKING_DURATION: String by lazy { "trackingDuration" }

    val SHOW_DIALOG: String by lazy { "showDialog" }

    val VLX_OPTIONS: String by lazy { "VLX_OPTIONS" }

    val UPLOAD_URL: String by lazy { "UPLOAD URL" }

    val MONITORING_MODE: String by lazy { "MONITORING_MODE" }

    val TOTAL_UID: Int by lazy { -1 }

    /**
     * These are four distinct codes, 1001 to 1004. Giving two of them the same value would make
     * those resets indistinguishable wherever the codes are compared.
     */
    val RESET_NOTIFIED_WIFI_BSSIDS: Int by lazy { 1001 }

    val RESET_NOTIFIED_WIFI_APP_BSSIDS: Int by lazy { 1002 }

    val RESET_NOTIFIED_ROAMING_OPERATORS: Int by lazy { 1003 }

    val RESET_MONITORING_MODE: Int by lazy { 1004 }

    val ALARM_RESET_TIME: String by lazy { "alarmResetTime" }

    val PERMISSION_ID: String by lazy { "PERMISSION ID" }

    val ST_TEST_OBJ: String by lazy { "__ST_TEST_OBJ__" }

    val TRANSACTION_ID: String by lazy { "transaction_id" }

    val VLX_FIRST_REG_DONE: String by lazy { "VLX_FIRST_REG_DONE" }

    val ACTIVITY_ACTION: String by lazy { "ACTIVITY_ACTION" }

    val ACTIVITY_DATA: String by lazy { "ACTIVITY_DATA" }

    val DELETE_INTENT: String by lazy { "delete_intent" }

    val OK_INTENT: String by lazy { "ok_intent" }

    val VLX_BUNDLE: String by lazy { "VLX_BUNDLE" }

    val TYPE_NONE: String by lazy { "TYPE_NONE" }

    val CHARGING_TYPE_AC: String by lazy { "TYPE_AC" }

    val CHARGING_TYPE_USB: String by lazy { "TYPE_USB" }

    val CHARGING_TYPE_WIRELESS: String by lazy { "TYPE_WIRELESS" }

    val DOCKING_TYPE_CAR: String by lazy { "TYPE_CAR" }

    val DOCKING_TYPE_DESK: String by lazy { "TYPE_DESK" }

    val DOCKING_TYPE_DESK_LE: String by lazy { "TYPE_DESK_LE" }

    val DOCKING_TYPE_DESK_HE: String by lazy { "TYPE_DESK_HE" }

    val HUAWEI_ALLOWED_TO_RUN: String by lazy { "HuaweiAllowedToRun" }

    val HUAWEI_RANDOMIZED_VERSION_NAME: String by lazy { "HuaweiRandomizedVersionName" }

    /**
     * Pairs with ALLOWED_PERCENTAGES_MIN to give the span 0 to 100.
     */
    val ALLOWED_PERCENTAGES_MAX: Int by lazy { 100 }

    val ALLOWED_PERCENTAGES_MIN: Int by lazy { 0 }

    val ACCESS_COARSE_LOCATION_PERMISSION_GRANTED: String by lazy { "ACCESS_COARSE_LOCATION_PERMISSION_GRANTED" }

    val ACCESS_FINE_LOCATION_PERMISSION_GRANTED: String by lazy { "ACCESS_FINE_LOCATION_PERMISSION_GRANTED" }

    val PUSH_NOTIFICATION_PAYLOAD_KEY: String by lazy { "PUSH_NOTIFICATION_PAYLOAD" }

    val PUSH_NOTIFICATION_FROM_PENDINGINTENT: String by lazy { "PUSH_NOTIFICATION_FROM_PENDINGINTENT" }

    val PREV_APP_UPLOAD_TIME_SYSTEM: String by lazy { "PREV_APP_UPLOAD_TIME_SYSTEM" }

    val PREV_APP_UPLOAD_TIME_USER: String by lazy { "PREV_APP_UPLOAD_TIME_USER" }

    val REGISTER_SERVICE_DATE: String by lazy { "REGISTER_SERVICE_DATE" }

    val REGISTER_PUSH_SERVICE_DATE: String by lazy { "REGISTER_PUSH_SERVICE_DATE" }

    val DELAY_SERVICE_DATE: String by lazy { "DELAY_SERVICE_DATE" }

    val DELAY_SERVICE_NUMBER_OF_DAYS: String by lazy { "DELAY_SERVICE_NUMBER_OF_DAYS" }

    /**
     * This is the default paired with the DELAY_SERVICE_NUMBER_OF_DAYS key. In milliseconds, 28
     * days is 28 × 86,400,000 = 2,419,200,000, which is above Int.MAX_VALUE (2,147,483,647), so
     * that conversion must be done in Long.
     */
    val DELAY_SERVICE_DEFAULT_NUMBER_OF_DAYS: Int by lazy { 28 }

    val PAIRED_DEVICES_DATE: String by lazy { "PAIRED_DEVICES_DATE" }

    val BLE_DEVICES_WORK: String by lazy { "bleDevicesWork" }

    val IP_ACTIVITY_WORK: String by lazy { "ipActivityWork" }

    /**
     * With no declared type, this is inferred as Int from Int.MAX_VALUE (2,147,483,647). Adding
     * even 1 in Int arithmetic wraps to -2,147,483,648.
     */
    val VSKOR_DEFAULT by lazy { Int.MAX_VALUE }

    /**
     * The same -2 appears here as a Double and below as a String. -2.0.toString() gives "-2.0",
     * not "-2", so the two defaults do not match through a plain text compare.
     */
    val CONFIDENCE_LEVEL_DEFAULT: Double by lazy { -2.0 }

    val RISK_CLASS_DEFAULT: String by lazy { "-2" }

}
