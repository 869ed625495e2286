package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.launch
import net.torrerio.sdk.hybrid_common.Constants

object AdUtil {
    /**
     * Keeps its initial value until the background lookup finishes, and keeps it if the lookup
     * fails. Volatile, so a reader on another thread sees the id once it is set.
     */
    @Volatile
    var adId: String = Constants.EMPTY

    fun setAdvertisingId(appContext: Context) {

        // getAdvertisingIdInfo blocks and cannot run on the main thread, so it runs on the IO
        // scope and callers return before adId is set.
        CoreModelCoroutine.scope().launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                // A null id is stored as an empty string.
                adId = adInfo.id ?: ""
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services.
                println("IOException occurs in getAdvertisingId ${e.message}")
            } catch (e: GooglePlayServicesRepairableException) {
                // Encountered a recoverable error connecting to Google Play services.
                println("GooglePlayServicesRepairableException occurs in getAdvertisingId ${e.message}")
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                println("GooglePlayServicesNotAvailableException occurs in getAdvertisingId ${e.message}")
            } catch (e: Exception) {
                // Any other exception case
                println("General Exception occurs in getAdvertisingId ${e.message}")
            }
        }
    }
}
