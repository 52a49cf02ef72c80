package com.pelvazo.campusmanagement

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.helper.MySharedPreference
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's backend for one test: the REST calls answered from scripted JSON per "METHOD path"
 * (the last answer repeats), and a socket.io endpoint that records the events it gets. The app
 * reaches it through the same system properties a local run uses.
 */
class AppRule : ExternalResource() {
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val socketEvents = CopyOnWriteArrayList<Pair<String, String>>()
    val socketAuth = CopyOnWriteArrayList<String>()
    private val answers = ConcurrentHashMap<String, MutableList<MockResponse>>()

    val app: Application get() = RuntimeEnvironment.getApplication()
    val preferences: MySharedPreference get() = MySharedPreference(app)

    fun on(method: String, path: String, vararg bodies: String) {
        answers[method + " /" + path] = bodies.map { MockResponse().setBody(it) }.toMutableList()
    }

    fun onStatus(method: String, path: String, code: Int) {
        answers[method + " /" + path] = mutableListOf(MockResponse().setResponseCode(code))
    }

    fun requests(method: String, path: String): List<RecordedRequest> =
        requests.filter { it.method == method && it.requestUrl!!.encodedPath == "/$path" }

    fun signIn(name: String = "Thandi") {
        preferences.saveString("JWT", "token-1")
        preferences.saveString("memberName", name)
        preferences.saveString("memberPhoneNumber", "0821234567")
        preferences.saveString("sosFrequency", "60")
    }

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath.startsWith("/socket.io")) {
                    return MockResponse().withWebSocketUpgrade(SocketIo())
                }
                requests.add(request)
                val queue = answers[request.method + " " + request.requestUrl!!.encodedPath]
                    ?: return MockResponse().setResponseCode(404)
                return synchronized(queue) { if (queue.size > 1) queue.removeAt(0) else queue[0] }
            }
        }
        server.start()
        System.setProperty("campus.api.url", server.url("/").toString())
        System.setProperty("campus.socket.url", server.url("/").toString())
    }

    override fun after() {
        server.shutdown()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the main looper, its clock moving a frame at a time, until the condition holds;
     * background calls post their results there.
     */
    fun waitFor(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /**
     * The next activity started from this one with the given class, past other intents such as
     * permission requests.
     */
    fun started(from: Activity, activity: Class<*>): Intent? {
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.component?.className == activity.name) return intent
        }
    }

    /**
     * Answers each permission request the activity has made, as the system's dialog would.
     */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .filter { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            .toList().forEach { request ->
                val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                if (grant) shadowOf(app).grantPermissions(*names)
                val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
            }
    }

    /**
     * Engine.IO v4 and Socket.IO v5 framing, enough for the client's connect and emit.
     */
    private inner class SocketIo : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.startsWith("40")) {
                socketAuth.add(text.substring(2))
                webSocket.send("40{\"sid\":\"c1\"}")
            } else if (text.startsWith("42")) {
                val event = JSONArray(text.substring(2))
                socketEvents.add(event.getString(0) to event.get(1).toString())
            }
        }

        // Answers the app's close, without which MockWebServer cannot shut down.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }
    }
}
