package com.pelvazo.campusmanagement.helper

import android.content.Context
import com.pelvazo.campusmanagement.data.repo.SocketRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.json.JSONObject

/**
 * The SOS socket: one connection, held by the singleton SocketRepository.
 */
class SocketClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val socketRepository: SocketRepository
) {
    fun start() {
        if (socketRepository.getSocket() == null) {
            socketRepository.createSocket()
        }
    }

    /**
     * data is a JSON object in text form; it is sent as an object.
     */
    fun emitEvent(event: String, data: String) {
        socketRepository.getSocket()?.emit(event, JSONObject(data))
    }

    fun end() {
        socketRepository.getSocket()?.disconnect()
        socketRepository.clear()
    }
}
