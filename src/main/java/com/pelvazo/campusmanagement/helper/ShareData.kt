package com.pelvazo.campusmanagement.helper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Events from the location service to the screens; nothing is replayed to late collectors.
 */
object ShareData {
    private val events = MutableSharedFlow<Event>()

    val data: SharedFlow<Event> get() = events

    suspend fun emitData(event: Event) {
        events.emit(event)
    }
}

sealed class Event {
    /**
     * The campus completed the SOS, so its animation on the main screen ends.
     */
    object StopAnimation : Event()
}
