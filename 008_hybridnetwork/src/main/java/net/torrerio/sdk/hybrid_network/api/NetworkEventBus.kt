/*
 * Posted NetworkEvent values reach collectors through the read-only networkEvents view of one
 * process-wide shared flow.
 */
package net.torrerio.sdk.hybrid_network.api

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.torrerio.sdk.hybrid_network.api.events.NetworkEvent

object NetworkEventBus {

    /**
     * Default settings keep no replay and no buffer, so an event posted while no one collects is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<NetworkEvent>()
    val networkEvents: SharedFlow<NetworkEvent> = mutableEvents.asSharedFlow()

    /**
     * Suspends until every current subscriber has received the event.
     */
    suspend fun postEvent(event: NetworkEvent) {
        mutableEvents.emit(event)
    }
}
