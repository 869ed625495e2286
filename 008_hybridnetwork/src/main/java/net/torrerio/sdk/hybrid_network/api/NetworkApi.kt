/*
 * Forwards events from a shared network event bus to the cloud, holding back any that arrive
 * before the first registration in a queue that a FirstRegisterEvent later drains. It also
 * downloads settings through a DownloadEvent, keeping a usable response and otherwise falling back
 * to the stored copy. The two job fields act as guards: each start method launches only while its
 * job is null. cancelNetworkEvents cancels and joins both jobs, then sets them back to null so
 * later calls can start them again.
 */
package net.torrerio.sdk.hybrid_network.api

import android.content.Context
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import net.torrerio.sdk.hybrid_common.CommonSettings
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.LogUtils.LOGE
import net.torrerio.sdk.hybrid_common.LogUtils.LOGI
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_network.NetworkCoroutine
import net.torrerio.sdk.hybrid_network.WebService
import net.torrerio.sdk.hybrid_network.api.events.FirstRegisterEvent
import net.torrerio.sdk.hybrid_network.api.events.NetworkEvent
import net.torrerio.sdk.hybrid_network.downloadServices.events.DownloadEvent
import org.json.JSONObject

object NetworkApi {
    private val logTag = LogUtils.makeLogTag(NetworkApi::class.java)

    /**
     * Events waiting for the first registration, in arrival order. They are added at the tail and
     * removed from the head by poll, so they are sent in the order they were queued.
     */
    private val eventList = LinkedList<NetworkEvent>()
    private val scope = NetworkCoroutine.networkScope()
    /**
     * Non-null while a collector is running, which stops collectNetworkEvents from starting a
     * second one.
     */
    private var collectJob: Job? = null
    private var settingsJob: Job? = null

    /**
     * Any exception while reading the preference counts as "not registered", so the event is
     * queued rather than lost.
     */
    private fun isFirstRegisterCalled(context: Context): Boolean =
        try {
            HybridPref.getInstance().isFirstRegisterDone(context)
        } catch (e: Exception) {
            LOGE(logTag, "isFirstRegisterCalled() has exception --> ${e.message}")
            false
        }

    private suspend fun cancelCollectJob() {
        val cancelCollectJobException =
            CancellationException("CollectJob is cancelled for collecting NetworkEvents")
        // The join waits for the job to actually finish before the field is cleared. Without it, a
        // new collector could be launched while the old one is still running.
        collectJob?.cancel(cancelCollectJobException)
        collectJob?.join()
        collectJob = null
        LOGI(logTag, "collectJob is null...")
    }

    internal suspend fun cancelSettingJob() {
        val settingsJobException =
            CancellationException("SettingsJob is cancelled for calling DownloadEvent")
        settingsJob?.cancel(settingsJobException)
        settingsJob?.join()
        settingsJob = null
        LOGI(logTag, "settingsJob is null...")
    }

    /**
     * Accepts only a JSON object whose "settings" object has at least one key. For example,
     * {"settings":{"a":1}} gives true, while {"settings":{}}, a missing key or non-JSON text gives
     * false.
     */
    private fun settingsNotEmpty(settings: String): Boolean {

        val json = try {
            JSONObject(settings)
        } catch (e: Exception) {
            LOGE(logTag, "Exception in parseSettings ", e.toString())
            LOGE(logTag, "Settings = ", settings)
            return false
        }

        val settingsObject = try {
            json.optJSONObject("settings") ?: return false
        } catch (e: Exception) {
            LOGE(logTag, "json.optJSONObject(settings) ", e.toString())
            LOGE(logTag, "json = ", json.toString())
            return false
        }
        return settingsObject.length() > 0
    }


    /**
     * Collect NetworkEvents and send them to Cloud if isFirstRegisterDone is true
     * else add them to eventList to send to cloud later
     * @param appContext Context
     * Basic Use:
     *          NetworkApi.collectNetworkEvents(context)
     *
     */

    fun collectNetworkEvents(appContext: Context) {
        // When the cloud is disabled nothing is launched and collectJob stays null, so a later
        // call can still start collection.
        if (HybridPref.getInstance().isCloudEnabled(appContext)) {
            LOGI(logTag, "collectNetworkEvents is called...")

            if (collectJob == null) {
                collectJob = scope.launch {
                    try {
                        // Each send runs as a child launch, and supervisorScope keeps a failing
                        // send from cancelling the collector or its sibling sends.
                        supervisorScope {
                            ensureActive()
                            LOGI(logTag, "NetworkEventBus is collecting to networkEvents...")
                            NetworkEventBus.networkEvents
                                .collect { event ->

                                    if (event is FirstRegisterEvent) {
                                        // The registration event itself is sent first, then the
                                        // queue is drained.
                                        event.sendToCloudWith(appContext)

                                        // Each queued event gets its own child coroutine. The
                                        // sends are started in queue order but run concurrently,
                                        // so the collector does not wait for them to finish.
                                        while (eventList.size > 0) {
                                            val eventInList = eventList.poll()
                                            eventInList?.let {
                                                launch {
                                                    LOGI(
                                                        logTag,
                                                        "${it.javaClass.name} is called from event tree..."
                                                    )

                                                    eventInList.sendToCloudWith(appContext)
                                                }
                                            }
                                        }
                                    } else {
                                        // Once registration is recorded, each event is sent in its
                                        // own child coroutine without blocking further collection.
                                        if (isFirstRegisterCalled(appContext)) {
                                            launch {
                                                event.sendToCloudWith(appContext)
                                            }
                                        } else {
                                            // Events arriving before the first registration wait
                                            // here until a FirstRegisterEvent drains them. The
                                            // collector itself queues them, in arrival order, so
                                            // only this coroutine touches the list.
                                            eventList.add(event)
                                            eventList.forEach {
                                                LOGI(logTag, "${it.javaClass.name} is in event tree...")
                                            }
                                        }
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        // The CancellationException raised by cancelCollectJob is also an
                        // Exception, so a normal cancellation is logged here too.
                        LOGE(logTag, "collectNetworkEvents() Error: ${e.message}")
                    }
                }
            }
        } else {
            LOGI(
                logTag,
                "collectNetworkEvents is not called due onCloudEnabled is false..."
            )
        }
    }

    /**
     *     Cancel all network events
     *
     */
    fun cancelNetworkEvents() {
        // Returns at once; the jobs are cancelled later, in the background, with the collector
        // cancelled before the settings job.
        NetworkCoroutine.networkScope().launch {
            LOGI(logTag, "cancelNetworkEvents is called...")
            cancelCollectJob()
            cancelSettingJob()
        }
    }


    /**
     * Fetches Web.Service API to get the latest settings from the server
     * Saves them to HybridPref if they are not empty and parse successfully,
     * else parses the locally stored settings
     *
     * @param appContext: Context: Application Context
     * @return Unit
     *
     */
    fun getSettings(appContext: Context, event: DownloadEvent) {
        LOGI(logTag, "getSettings is called")
        // A second call while settingsJob is non-null does nothing, and the DownloadEvent passed
        // to it is ignored.
        if (settingsJob == null) {
            settingsJob = scope.launch {
                ensureActive()
                try {
                    // The stored ETag is put on WebService before the download starts.
                    WebService.eTagForSettings = HybridPref.getInstance().loadETag(appContext)
                    supervisorScope {
                        // collectLatest cancels the handling of an earlier response if a newer one
                        // arrives before that handling finishes.
                        event.download<String>(appContext).collectLatest { response ->
                            if (settingsNotEmpty(response)) {
                                // The response is saved only if it parses, so a response that
                                // fails to parse never replaces the stored settings.
                                if (CommonSettings.parseSettings(response)) HybridPref.getInstance()
                                    .saveSettings(appContext, response)
                            } else {
                                // An empty or non-JSON response leads to the previously saved
                                // settings being parsed again.
                                CommonSettings.parseSettings(
                                    HybridPref.getInstance().getSettings(appContext)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the download or from parsing end the job here, and
                    // settingsJob is not cleared.
                    LOGE(
                        logTag,
                        "getSettings() Error: ${e.message}"
                    )
                }
            }
        }
    }
}
