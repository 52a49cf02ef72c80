/*
 * Holds one app-wide Socket.IO client. createSocket builds and connects it using the JWT stored in
 * shared preferences, and the other methods read, replace or drop that shared reference.
 */
package com.pelvazo.campusmanagement.data.repo

import android.content.Context
import android.util.Log
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.MySharedPreference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.IO
import io.socket.client.Socket
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SocketRepository @Inject constructor(@ApplicationContext private val context: Context) {

    private var socket: Socket? = null

    /**
     * Synchronized so two concurrent createSocket calls cannot interleave; each call connects a
     * new socket and overwrites any earlier reference.
     */
    @Synchronized
    fun createSocket() {
        val jwt = MySharedPreference(context).getString("JWT")
        Log.d("CampusManagement", "test-session-init create socket")

        // Raises the client, engine and manager loggers to FINEST so connection events show in
        // java.util.logging output.
        java.util.logging.Logger.getLogger(io.socket.client.Socket::class.java.name).level =
            java.util.logging.Level.FINEST
        java.util.logging.Logger.getLogger(io.socket.engineio.client.Socket::class.java.name).level =
            java.util.logging.Level.FINEST
        java.util.logging.Logger.getLogger(io.socket.client.Manager::class.java.name).level =
            java.util.logging.Level.FINEST

        val options = IO.Options()
        options.reconnection = true
        // Websocket only, with no polling transport; the JWT travels in the handshake auth payload
        // under "token".
        options.transports = arrayOf("websocket")
        options.auth = mapOf("token" to jwt)
        socket = IO.socket(Config.SOCKET_URL, options).connect()
    }

    fun getSocket(): Socket? {
        return socket
    }

    fun setSocket(socket: Socket?) {
        this.socket = socket
    }

    /**
     * Only drops the held reference; getSocket returns null until createSocket or setSocket runs
     * again.
     */
    fun clear() {
        socket = null
    }
}
