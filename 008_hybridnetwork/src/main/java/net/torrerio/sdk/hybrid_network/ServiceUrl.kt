/*
 * Holds the base address and the relative endpoint paths for the SDK's network calls, grouped in
 * nested objects. Each path is built lazily on first access from a shared private prefix plus a
 * suffix, so DEVICE_REGISTER becomes "sdk/activity/register". The Bluetooth group picks a path
 * from a command string, and SdkSettings adds query parameters from a JSONObject.
 */
package net.torrerio.sdk.hybrid_network

import net.torrerio.sdk.hybrid_common.Command
import org.json.JSONObject

object ServiceUrl {

    /**
     * This is mutable and nullable; it ends with a slash, while the relative paths below have no
     * leading slash.
     */
    var MAIN_URL : String? =  "https://api.service.example/"

    object SdkActivity
    {
        private val sdkActivity : String by lazy { "sdk/activity" }

        object DeviceUrl{
            val DEVICE_REGISTER  : String by lazy {
                sdkActivity + "/register"
            }
        }

        object CustomerIdUrl{
            val CUSTOMER_ID : String by lazy {
                sdkActivity + "/customer-register"
            }
        }

        object SegmentUrl{
            val SEGMENT : String by lazy {
                sdkActivity + "/segmentation-data"
            }
        }

        object Bluetooth{
            private val pairedUrl  : String by lazy {
                sdkActivity + "/paired-devices"
            }

            private val scannedUrl : String by lazy {
                sdkActivity + "/scanned-devices"
            }

            /**
             * Returns the paired-devices path for PAIRED_BLUETOOTH_DEVICES, the scanned-devices
             * path for SCAN_BLE_DEVICES, and an empty string for any other command.
             */
            fun getBLUrlBy(command : String) : String{
                return when(command){
                    Command.BLEvent.PAIRED_BLUETOOTH_DEVICES -> {
                        pairedUrl
                    }
                    Command.BLEvent.SCAN_BLE_DEVICES -> {
                        scannedUrl
                    }else ->{
                   ""
                }
                }
            }

        }

        object VSkorUrl{
            val VSKOR : String by lazy {
            sdkActivity + "/vskor"
            }
        }
    }

    object SdkSettings
    {
        private val sdkSettings : String by lazy { "setting" }

        val SETTING_URL : String by lazy {
            sdkSettings + "/find"
        }

        // JSONObject.get throws JSONException if any of the four keys is missing, and values are
        // appended as they are, so licence "L1", clientDeviceId "D1", applicationCode "A1" and
        // osVersion "13" give
        // "setting/find?licence=L1&clientDeviceId=D1&applicationCode=A1&osVersion=13".
        fun getSettingUrlWith(params : JSONObject) : String {
            return SETTING_URL + "?licence=" + params.get("licence") + "&clientDeviceId=" + params.get("clientDeviceId") + "&applicationCode=" +
            params.get("applicationCode") + "&osVersion=" + params.get("osVersion")
        }
    }
}
