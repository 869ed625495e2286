/*
 * Holds a fixed set of named string values in one singleton object, and every value is spelled
 * exactly like its own property name. Code reads a value through its property, so a key's text
 * stays in one place and a typo becomes a compile error. Each property is backed by a lazy
 * delegate, so a string is created on first read and the same instance is returned after that.
 * Nothing is ever written after creation and no call order is needed. The properties are plain
 * `val`s, not `const val`s, so they cannot be used where Kotlin requires a compile-time constant,
 * such as annotation arguments.
 */
package net.torrerio.sdk.hybrid_common

/**
 * Silences only the IDE inspection that would suggest making members private. It has no effect at
 * runtime, and every property stays public.
 */
@Suppress("MemberVisibilityCanBePrivate")
object JSonKeys {
    /**
     * `by lazy` with no mode argument uses the synchronized mode. The first reader on any thread
     * runs the block, and every later read returns the cached string. Renaming a property does not
     * change its value; editing the quoted text does, and data built with the old text will no
     * longer match.
     */
    val COMMAND: String by lazy { "COMMAND" }
    val DEVICE_ID: String by lazy { "DEVICE_ID" }
    /**
     * Differs from the next key only by a trailing S, so picking the wrong one on completion still
     * compiles but reads or writes a different entry.
     */
    val LICENCE_KEY: String by lazy { "LICENCE_KEY" }
    val LICENCE_KEYS: String by lazy { "LICENCE_KEYS" }
    val SDK_VERSION: String by lazy { "SDK_VERSION" }
    /**
     * Same one-letter singular/plural pairing as the licence keys: `APP_UID` and `APP_UIDS` are
     * separate strings, and a lookup with one will not find data stored under the other.
     */
    val APP_UID: String by lazy { "APP_UID" }
    val APP_UIDS: String by lazy { "APP_UIDS" }
    val APP_CODE: String by lazy { "APP_CODE" }
    val LAT: String by lazy { "LAT" }
    val LON: String by lazy { "LON" }
    val IS_MOCK: String by lazy { "IS_MOCK" }
    val SOURCE_ALGORITHM: String by lazy { "SOURCE_ALGORITHM" }
    val BATTERY_LEVEL: String by lazy { "BATTERY_LEVEL" }
    val IS_USER_ACTIVE: String by lazy { "IS_USER_ACTIVE" }
    /**
     * The value is just the two-letter text of the property name. Short keys like this and the
     * next one are easy to collide with, so a new key must not reuse either spelling.
     */
    val AT: String by lazy { "AT" }
    val TY: String by lazy { "TY" }
    val ISO_COUNTRY_CODE: String by lazy { "ISO_COUNTRY_CODE" }
    val GEO_COUNTRY_CODE: String by lazy { "GEO_COUNTRY_CODE" }
    val ROAMING: String by lazy { "ROAMING" }
    val IS_BACKGROUND_RESTRICTED: String by lazy { "IS_BACKGROUND_RESTRICTED" }
    val DATA_CONNECTION_TYPE: String by lazy { "DATA_CONNECTION_TYPE" }
    val TIMESTAMP: String by lazy { "TIMESTAMP" }
    val TIMEZONE: String by lazy { "TIMEZONE" }
    val ALTITUDE: String by lazy { "ALTITUDE" }
    val LOCATION_SPEED: String by lazy { "LOCATION_SPEED" }
    val LOCATION_ACCURACY: String by lazy { "LOCATION_ACCURACY" }
    val STATE: String by lazy { "STATE" }
    val CITY: String by lazy { "CITY" }
    val POSTAL_CODE: String by lazy { "POSTAL_CODE" }
    val AVAILABLE_MEMORY: String by lazy { "AVAILABLE_MEMORY" }
    val USED_MEMORY: String by lazy { "USED_MEMORY" }
    val AVAILABLE_STORAGE: String by lazy { "AVAILABLE_STORAGE" }
    val USED_STORAGE: String by lazy { "USED_STORAGE" }
    val MSISDN: String by lazy { "MSISDN" }
    val IMEI: String by lazy { "IMEI" }
    val IMSI: String by lazy { "IMSI" }
    /**
     * Because each value copies its unique property name, no two properties here hold the same
     * string. A new entry keeps that rule only if its quoted text also matches its new, unique
     * name.
     */
    val EVENT_ID: String by lazy { "EVENT_ID" }
    val ACTION: String by lazy { "ACTION" }
    val TRANSACTION_ID: String by lazy { "TRANSACTION_ID" }
    val TEST_TYPE: String by lazy { "TEST_TYPE" }
    val TEST_URL: String by lazy { "TEST_URL" }
    val PLAY_LIST: String by lazy { "PLAY_LIST" }
    val NEIGHBORS: String by lazy { "NEIGHBORS" }
    val IS_FROM_WORKER: String by lazy { "IS_FROM_WORKER" }
    val DATA_USAGE_ACCEPTED: String by lazy { "DATA_USAGE_ACCEPTED" }
    val ACTIVITY_LIST: String by lazy { "ACTIVITY_LIST" }
    val USER_ACTIVITY: String by lazy { "USER_ACTIVITY" }
    val WEATHER: String by lazy { "WEATHER" }
    val PLAY_ITEM: String by lazy { "PLAY_ITEM" }
    val DEVICE_TOKEN: String by lazy { "DEVICE_TOKEN" }
    val REGION_ID: String by lazy { "REGION_ID" }
    val OFFER_STATUS_TYPE: String by lazy { "OFFER_STATUS_TYPE" }
    val STATUS: String by lazy { "STATUS" }
    val VLX_TRANSACTION_ID: String by lazy { "VLX_TRANSACTION_ID" }
    val ERROR: String by lazy { "ERROR" }
    val MCC: String by lazy { "MCC" }
    val MNC: String by lazy { "MNC" }
    val MOBILE_DATA_STATUS: String by lazy { "MOBILE_DATA_STATUS" }
    val WIFI_SLOW: String by lazy { "WIFI_SLOW" }
    val TEST_IS_IN_DOOR: String by lazy { "TEST_IS_IN_DOOR" }
    val TEST_NETWORK_TYPE: String by lazy { "TEST_NETWORK_TYPE" }
    val TEST_APP_TX_DATA: String by lazy { "TEST_APP_TX_DATA" }
    val TEST_APP_RX_DATA: String by lazy { "TEST_APP_RX_DATA" }
    val TEST_TOTAL_TX_DATA: String by lazy { "TEST_TOTAL_TX_DATA" }
    val TEST_TOTAL_RX_DATA: String by lazy { "TEST_TOTAL_RX_DATA" }
    val TEST_SAMPLE_DURATION: String by lazy { "TEST_SAMPLE_DURATION" }
    val NETWORK_STATS_INFO_LIST: String by lazy { "NETWORK_STATS_INFO_LIST" }
    val TEST_SIGN_INFO_LIST: String by lazy { "TEST_SIGN_INFO_LIST" }
    val CONNECTION_CHANGE: String by lazy { "CONNECTION_CHANGE" }
    val DEVICE_TYPE: String by lazy { "DEVICE_TYPE" }
    val POST_ID: String by lazy { "POST_ID" }
    val INFO_LIST: String by lazy { "INFO_LIST" }
    val NETWORK_NODES: String by lazy { "NETWORK_NODES" }
    val PING_RESULTS: String by lazy { "PING_RESULTS" }
    val PING_URL: String by lazy { "PING_URL" }
    val AVERAGE_PING_DELAY: String by lazy { "AVERAGE_PING_DELAY" }
    val SAMPLE_COUNT: String by lazy { "SAMPLE_COUNT" }
    val THREAD_COUNT: String by lazy { "THREAD_COUNT" }
    val TEST_DURATION: String by lazy { "TEST_DURATION" }
    val SPEED_RESULTS: String by lazy { "SPEED_RESULTS" }
    val AVERAGE_SPEED: String by lazy { "AVERAGE_SPEED" }
    val TOTAL_DATA: String by lazy { "TOTAL_DATA" }
    val IP_ADDRESS: String by lazy { "IP_ADDRESS" }
    val HOST_NAME: String by lazy { "HOST_NAME" }
    val TIME_IN_MS: String by lazy { "TIME_IN_MS" }
    val TTL: String by lazy { "TTL" }
    val HOP: String by lazy { "HOP" }
    val UPLOAD_URL: String by lazy { "UPLOAD_URL" }
    val ON_TIME: String by lazy { "ON_TIME" }
    val SPEED: String by lazy { "SPEED" }
    val DATA_SIZE: String by lazy { "DATA_SIZE" }
    val TRACE_RESULTS: String by lazy { "TRACE_RESULTS" }
    val BLE_PROXIMITY_RESULTS: String by lazy { "BLE_PROXIMITY_RESULTS" }
    /**
     * The six BLE keys split into enter and exit halves that share suffixes. For example,
     * `BLE_ENTER_MAJOR` and `BLE_EXIT_MAJOR` are separate strings, so writing both under one key
     * would overwrite the first value.
     */
    val BLE_ENTER_MAJOR: String by lazy { "BLE_ENTER_MAJOR" }
    val BLE_ENTER_MINOR: String by lazy { "BLE_ENTER_MINOR" }
    val BLE_ENTER_UDID: String by lazy { "BLE_ENTER_UDID" }
    val BLE_EXIT_MAJOR: String by lazy { "BLE_EXIT_MAJOR" }
    val BLE_EXIT_MINOR: String by lazy { "BLE_EXIT_MINOR" }
    val BLE_EXIT_UDID: String by lazy { "BLE_EXIT_UDID" }
    val FEATURE: String by lazy { "FEATURE" }
    val IS_ENABLED: String by lazy { "IS_ENABLED" }
    val EXTRA_DATA: String by lazy { "EXTRA_DATA" }
    val DATA: String by lazy { "DATA" }
    val ADVERTISING_ID: String by lazy { "ADVERTISING_ID" }
    val APPLICATION_VERSION: String by lazy { "APPLICATION_VERSION" }
    val CARRIER: String by lazy { "CARRIER" }
    val CHIPSET: String by lazy { "CHIPSET" }
    val CPU_ARCHITECTURE: String by lazy { "CPU_ARCHITECTURE" }
    val CPU_MODEL: String by lazy { "CPU_MODEL" }
    val DEVICE_MODEL: String by lazy { "DEVICE_MODEL" }
    val IS_FIRST_REGISTER: String by lazy { "IS_FIRST_REGISTER" }
    val IS_ROOTED: String by lazy { "IS_ROOTED" }
    val LANGUAGE: String by lazy { "LANGUAGE" }
    val OS_NAME: String by lazy { "OS_NAME" }
    val OS_VERSION: String by lazy { "OS_VERSION" }
    /**
     * Unlike `NETWORK_TYPE` and `PREV_NETWORK_TYPE` further down, this key has no `PREV_` partner,
     * so there is nothing to pair it with.
     */
    val SERVING_NETWORK_TYPE: String by lazy { "SERVING_NETWORK_TYPE" }
    val TAC: String by lazy { "TAC" }
    val SIM_COUNT: String by lazy { "SIM_COUNT" }
    val TOTAL_MEMORY: String by lazy { "TOTAL_MEMORY" }
    val EXTERNAL_STORAGE: String by lazy { "EXTERNAL_STORAGE" }
    val SCREEN_SIZE: String by lazy { "SCREEN_SIZE" }
    val PERMISSIONS: String by lazy { "PERMISSIONS" }
    val UID_NAME: String by lazy { "UID_NAME" }
    val APPLICATION_LABEL: String by lazy { "APPLICATION_LABEL" }
    val SPEED_INFO: String by lazy { "SPEED_INFO" }
    val INFO: String by lazy { "INFO" }
    val START_TIME: String by lazy { "START_TIME" }
    val END_TIME: String by lazy { "END_TIME" }
    val LOCATION_INFO: String by lazy { "LOCATION_INFO" }
    val WIFI_INFO: String by lazy { "WIFI_INFO" }
    val MOBILE_INFO: String by lazy { "MOBILE_INFO" }
    val ACTIVE_SESSION_DURATION: String by lazy { "ACTIVE_SESSION_DURATION" }
    val IS_GSM: String by lazy { "IS_GSM" }
    val NETWORK_TYPE: String by lazy { "NETWORK_TYPE" }
    /**
     * The `PREV_` prefix gives a second, distinct string next to `NETWORK_TYPE`. The same pattern
     * repeats for `BSSID`/`PREV_BSSID`, `SSID`/`PREV_SSID` and `SINR`/`PREV_SINR`, and each of
     * those pairs must be kept as two different keys.
     */
    val PREV_NETWORK_TYPE: String by lazy { "PREV_NETWORK_TYPE" }
    val COUNTRY_ISO: String by lazy { "COUNTRY_ISO" }
    val OPERATOR_CODE: String by lazy { "OPERATOR_CODE" }
    val RSSI: String by lazy { "RSSI" }
    val ASU: String by lazy { "ASU" }
    val MOBILE_NEIGHBORS: String by lazy { "MOBILE_NEIGHBORS" }
    val SERVUMSCID: String by lazy { "SERVUMSCID" }
    val LAC: String by lazy { "LAC" }
    val PSC: String by lazy { "PSC" }
    val RNC: String by lazy { "RNC" }
    val SIG_INFO: String by lazy { "SIG_INFO" }
    val GSM_SIGNAL_STRENGTH: String by lazy { "GSM_SIGNAL_STRENGTH" }
    val GSM_BIT_ERROR_RATE: String by lazy { "GSM_BIT_ERROR_RATE" }
    val CDMA_DBM: String by lazy { "CDMA_DBM" }
    val CDMA_ECIO: String by lazy { "CDMA_ECIO" }
    val EVDO_DBM: String by lazy { "EVDO_DBM" }
    val EVDO_ECIO: String by lazy { "EVDO_ECIO" }
    val EVDO_SNR: String by lazy { "EVDO_SNR" }
    val LTE_SIGNAL_STRENGTH: String by lazy { "LTE_SIGNAL_STRENGTH" }
    val LTE_RSRP: String by lazy { "LTE_RSRP" }
    val LTE_RSRQ: String by lazy { "LTE_RSRQ" }
    val LTE_RSSNR: String by lazy { "LTE_RSSNR" }
    val LTE_CQI: String by lazy { "LTE_CQI" }
    val DATA_CHANGE_DURATION_DELTA: String by lazy { "DATA_CHANGE_DURATION_DELTA" }
    val DIS_CONN_DURATION: String by lazy { "DIS_CONN_DURATION" }
    val DATA_CHANGE_STATUS: String by lazy { "DATA_CHANGE_STATUS" }
    val CELL_ID: String by lazy { "CELL_ID" }
    val CONNECTED_OPERATOR_CODE: String by lazy { "CONNECTED_OPERATOR_CODE" }
    val SSID: String by lazy { "SSID" }
    val BSSID: String by lazy { "BSSID" }
    val CONNECTED: String by lazy { "CONNECTED" }
    val MAC: String by lazy { "MAC" }
    val WIFI_IP: String by lazy { "WIFI_IP" }
    val SIG_LEVEL_VALUE: String by lazy { "SIG_LEVEL_VALUE" }
    val CHANNEL: String by lazy { "CHANNEL" }
    val PREV_BSSID: String by lazy { "PREV_BSSID" }
    val PREV_SSID: String by lazy { "PREV_SSID" }
    val WIFI_CHANGE_DURATION_DELTA: String by lazy { "WIFI_CHANGE_DURATION_DELTA" }
    val PREV_WIFI_SIG_LEVEL_VALUE: String by lazy { "PREV_WIFI_SIG_LEVEL_VALUE" }
    val SINR: String by lazy { "SINR" }
    val PREV_SINR: String by lazy { "PREV_SINR" }
    val SECURITY_TYPE: String by lazy { "SECURITY_TYPE" }
    val SIGNAL_LEVEL: String by lazy { "SIGNAL_LEVEL" }
    val WIFI_SPEED: String by lazy { "WIFI_SPEED" }
    val SCAN_RESULT_LIST: String by lazy { "SCAN_RESULT_LIST" }
    val SCAN_RESULT: String by lazy { "SCAN_RESULT" }
    val VSCORE: String by lazy { "VSCORE" }
    val CONFIDENCE_LEVEL: String by lazy { "CONFIDENCE_LEVEL" }
    val RISK_CLASS: String by lazy { "RISK_CLASS" }
    val LOG_DATE: String by lazy { "LOG_DATE" }
    /**
     * Like every other entry, this is only a name string. Defining it here turns nothing on or
     * off; any effect comes from code that reads the key.
     */
    val DISABLE_ENCRYPTION: String by lazy { "DISABLE_ENCRYPTION" }
    val ENABLE_SEND_RAW_DATA: String by lazy { "ENABLE_SEND_RAW_DATA" }

    /**
     * Unlike every entry above, this value and the next one are mixed case. String comparison in
     * Kotlin is case-sensitive by default, so an uppercase spelling such as "SEGMENTS" would not
     * match this key.
     */
    val Segments: String by lazy { "Segments" }
    /**
     * Keeps the same mixed-case casing as its property name. To add more keys of this style, put
     * them in this group and copy the property name exactly into the quoted text.
     */
    val CustomerId: String by lazy { "CustomerId" }

}
