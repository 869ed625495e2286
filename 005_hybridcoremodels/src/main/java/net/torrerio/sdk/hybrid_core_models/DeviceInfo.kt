/*
 * Builds the device-register payload. toJSon starts from the shared base JSON and refreshes each
 * mutable property from platform services and helper objects, then copies all twelve values into
 * the JSONObject under fixed keys. Because toJSon reassigns the properties, the instance holds the
 * last values sent, and constructor arguments are replaced. The exception is the processor fields
 * when reading them fails.
 */
package net.torrerio.sdk.hybrid_core_models

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import net.torrerio.sdk.hybrid_common.Command.DeviceEvent
import net.torrerio.sdk.hybrid_common.Constants.EMPTY
import net.torrerio.sdk.hybrid_common.JSonKeys.ADVERTISING_ID
import net.torrerio.sdk.hybrid_common.JSonKeys.APPLICATION_VERSION
import net.torrerio.sdk.hybrid_common.JSonKeys.CARRIER
import net.torrerio.sdk.hybrid_common.JSonKeys.CPU_ARCHITECTURE
import net.torrerio.sdk.hybrid_common.JSonKeys.CPU_MODEL
import net.torrerio.sdk.hybrid_common.JSonKeys.DEVICE_MODEL
import net.torrerio.sdk.hybrid_common.JSonKeys.DEVICE_TYPE
import net.torrerio.sdk.hybrid_common.JSonKeys.EXTERNAL_STORAGE
import net.torrerio.sdk.hybrid_common.JSonKeys.LANGUAGE
import net.torrerio.sdk.hybrid_common.JSonKeys.OS_VERSION
import net.torrerio.sdk.hybrid_common.JSonKeys.SCREEN_SIZE
import net.torrerio.sdk.hybrid_common.JSonKeys.TOTAL_MEMORY
import org.json.JSONObject
import java.util.Locale

/**
 * The command defaults to the device-register event. Every other field starts empty or zero until
 * toJSon fills it in.
 */
data class DeviceInfo(override val command:String=DeviceEvent.DEVICE_REGISTER,
                      var deviceModel: String = EMPTY,
                      var carrier: String = EMPTY,
                      var cpuModel: String = EMPTY,
                      var cpuArchitecture: String = EMPTY,
                      var language: String = EMPTY,
                      var screenSize: String = EMPTY,
                      var osVersion: String = EMPTY,
                      var deviceType: String = EMPTY,
                      var appVersion: String = EMPTY,
                      var advertisingId: String = EMPTY,
                      var totalMemory: Long = 0,
                      var externalStorage: Long = 0) : BaseModel(){

    /**
     * Fields are assigned before any put, so after this returns the object mirrors the payload,
     * and repeated calls overwrite the previous snapshot.
     */
    override fun toJSon(appContext: Context): JSONObject {
        val payLoad = createBaseJson(appContext)
        deviceModel=Build.MODEL
        carrier=PhoneManager.getDeviceCarrier(appContext)
        // A failure is logged and skipped so the rest of the payload is still built. cpuModel and
        // cpuArchitecture then keep their prior values, which are empty on a fresh instance.
        try {
            // processor details are parsed from /proc/cpuinfo
            val lines=CommandLine.getCommandResult("cat /proc/cpuinfo")
            cpuModel=CommandLine.getProcessor(lines)
            cpuArchitecture=CommandLine.getProcessorArchitecture(lines)
        } catch (e: Exception) {
            println("Exception occurs in setDeviceInformation while getting processor info: ${e.message}")
        }
        language=Locale.getDefault().language
        screenSize=DeviceScreen.size(appContext)
        // For example, Android 13 on API 33 yields "13 (API ver 33)".
        osVersion="${Build.VERSION.RELEASE} (API ver ${Build.VERSION.SDK_INT})"
        deviceType = PhoneManager.getPhoneDeviceType(appContext)
        val pm= appContext.getPackageManager()
        val pInfo = pm.getPackageInfoOf(appContext.packageName,0)
        // versionName may be null, in which case the empty constant is sent instead.
        appVersion=pInfo.versionName ?: EMPTY
        advertisingId=AdUtil.adId
        val actManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // totalMem is the device's total RAM in bytes as reported by ActivityManager.MemoryInfo.
        totalMemory=memInfo.totalMem
        // Reset before the try so that unmounted storage, or an exception, reports zero rather
        // than a value from an earlier call.
        externalStorage=0L
        try {
            val storageState = Environment.getExternalStorageState()
            // Read-only mounts still count, since only the volume size is read.
            if (Environment.MEDIA_MOUNTED == storageState || Environment.MEDIA_MOUNTED_READ_ONLY == storageState) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                // totalSpace is the volume capacity in bytes, and a null directory also falls back
                // to zero.
                externalStorage = externalStorageDirectory?.totalSpace?:0L
            }
        } catch (e: Exception) {
            println("Exception occurred while getting external storage: ${e.message}")
        }
        payLoad.put(DEVICE_MODEL,deviceModel)
        payLoad.put(CARRIER,carrier)
        payLoad.put(CPU_MODEL,cpuModel)
        payLoad.put(CPU_ARCHITECTURE,cpuArchitecture)
        payLoad.put(LANGUAGE,language)
        payLoad.put(SCREEN_SIZE,screenSize)
        payLoad.put(OS_VERSION,osVersion)
        payLoad.put(DEVICE_TYPE,deviceType)
        payLoad.put(APPLICATION_VERSION,appVersion)
        payLoad.put(ADVERTISING_ID,advertisingId)
        payLoad.put(TOTAL_MEMORY,totalMemory)
        payLoad.put(EXTERNAL_STORAGE,externalStorage)
        return payLoad
    }

}
