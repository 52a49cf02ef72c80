/*
 * Stores one SOS row with ID "41" before each test. Each test then starts ForegroundService
 * through a ServiceController, connects its socket client to the rule's socket.io endpoint, and
 * feeds GPS fixes through the shadow LocationManager. A fix moves into Config.GPS_LAT and GPS_LONG
 * and goes out as an "alert.sos.location" event, which the rule records. A GET to
 * campus-member-sos returns a status: "Completed" ends the SOS and its cleanup is checked, while
 * "Open" keeps it and lets the test check how BACKGROUND_TASK_FREQUENCY throttles updates.
 */
package com.pelvazo.campusmanagement.service

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.data.model.SosEntity
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.Event
import com.pelvazo.campusmanagement.helper.ShareData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The location service while an SOS is stored: fixes, the throttled socket updates and
 * the status check that ends the SOS.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var service: ForegroundService
    private lateinit var controller: ServiceController<ForegroundService>
    /**
     * Fetched on every use, because AppRule.after clears the database singleton between tests.
     */
    private val sosDao get() = AppDatabase.getDatabase(rule.app).sosDao()
    /**
     * Parsed afresh on each read from the rule's list, so the result grows as events arrive on the
     * socket thread.
     */
    private val locations get() =
        rule.socketEvents.filter { it.first == "alert.sos.location" }.map { JSONObject(it.second) }
    private val statusChecks get() = rule.requests("GET", "api/v3/campus-member-sos")
    /**
     * Each fix moves this 20 s forward, so successive fixes are newer than the last one.
     */
    private var fixTime = 1_700_000_000_000L

    @Before
    fun storeAnSos() {
        rule.signIn()
        // Set up front so the test can check the completed SOS clears it.
        rule.preferences.saveBoolean("FOREGROUND_STARTED", true)
        // Reset to 0,0 so fix() can tell its coordinates have been applied.
        Config.GPS_LAT = 0.0
        Config.GPS_LONG = 0.0
        shadowOf(rule.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Room refuses queries on the main thread by default, so the insert runs on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) { sosDao.insert(SosEntity("41", "0.0", "0.0", true)) }
    }

    /**
     * The order matters. The status is scripted before any check can run. The frequency is set
     * before the service is created. The socket's connect packet ("40", recorded in socketAuth)
     * has arrived before onStartCommand, so the first update has a connected socket.
     */
    private fun start(status: String, frequencyMs: Long) {
        rule.on("GET", "api/v3/campus-member-sos", """{"success":true,"data":{"status":"$status"},"error_msg":null}""")
        Config.BACKGROUND_TASK_FREQUENCY = frequencyMs
        shadowOf(rule.app.getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // create() only; onStartCommand comes later through startCommand.
        controller = Robolectric.buildService(ForegroundService::class.java).create()
        service = controller.get()
        service.socketClient.start()
        rule.waitFor { rule.socketAuth.isNotEmpty() }
        controller.startCommand(0, 1)
    }

    /** A fix from the GPS provider, far enough in time and place to be delivered and used. */
    private fun fix(lat: Double, long: Double) {
        deliver(lat, long)
        rule.waitFor { Config.GPS_LAT == lat && Config.GPS_LONG == long }
    }

    /**
     * Unlike fix(), this does not wait for the coordinates to be applied. That lets a test deliver
     * a fix that should be ignored.
     */
    private fun deliver(lat: Double, long: Double) {
        fixTime += 20_000
        shadowOf(rule.app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = long
                time = fixTime
                // Both clocks are derived from one millisecond value, for example
                // 1_700_000_020_000 ms becomes 1_700_000_020_000_000_000 ns. The two clocks
                // therefore agree.
                elapsedRealtimeNanos = fixTime * 1_000_000
                accuracy = 5f
            })
    }

    @Test
    fun fixesGoOutOnTheSocketUntilTheCampusCompletesTheSos() {
        // UNDISPATCHED starts collecting before the service exists, so the event sent when the SOS
        // ends cannot be missed. first() completes on the first value.
        val stopAnimation = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { ShareData.data.first() }
        // The campus answers once the fix is out: the fix and the status check it starts run side
        // by side, and the answer "Completed" ends the socket.
        val backend = rule.server.dispatcher
        rule.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Holds back the status answer until a location event is recorded, or until 30 s
                // pass. The fix therefore always leaves before "Completed" closes the socket.
                if (request.path!!.startsWith("/api/v3/campus-member-sos")) {
                    val end = System.currentTimeMillis() + 30_000
                    while (locations.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
                }
                return backend.dispatch(request)
            }
        }
        start("Completed", frequencyMs = 60_000)
        // Started again, as each open of the SOS screen or Main does while an SOS is stored.
        controller.startCommand(0, 2)
        fix(-33.92, 18.42)

        rule.waitFor { locations.isNotEmpty() && shadowOf(service).isStoppedBySelf && stopAnimation.isCompleted }
        val sent = locations.single()
        assertEquals("41", sent.getString("sos_id"))
        assertEquals(-33.92, sent.getDouble("gps_lat"), 0.0)
        assertEquals(18.42, sent.getDouble("gps_long"), 0.0)
        // The timestamp is expected as "yyyy-MM-dd HH:mm:ss" text, not epoch milliseconds.
        assertTrue(sent.getString("timestamp").matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")))
        val check = statusChecks.single()
        // The status check names the SOS by ID and asks for the get_sos_alert task in the query.
        assertEquals("/api/v3/campus-member-sos?sos_id=41&task=get_sos_alert", check.path)
        assertEquals("Bearer token-1", check.getHeader("Authorization"))
        assertEquals(Event.StopAnimation, runBlocking { stopAnimation.await() })
        assertNull(runBlocking(Dispatchers.IO) { sosDao.getSos() })
        assertFalse(rule.preferences.getBoolean("FOREGROUND_STARTED"))
        // The socket was ended: starting it again opens a new connection.
        rule.waitFor {
            // Called on each loop until a second "40" connect is recorded. That can only come from
            // a fresh connection.
            service.socketClient.start()
            rule.socketAuth.size == 2
        }
        // No listener is left once the service is gone.
        controller.destroy()
        // Once the service is destroyed, the fix is not applied and Config keeps the last
        // coordinates.
        deliver(-33.95, 18.45)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-33.92, Config.GPS_LAT, 0.0)
    }

    @Test
    fun updatesAreThrottledAndAnotherStatusKeepsTheSos() {
        // A second update may go out 1.5 s (2.5 s less the 1 s slack) after the first.
        start("Open", frequencyMs = 2_500)
        fix(-33.90, 18.40)
        rule.waitFor { locations.size == 1 }
        val firstSent = System.currentTimeMillis()
        fix(-33.91, 18.41)
        // Waits past 1.6 s, just beyond the 1.5 s window. The second fix came inside the window
        // and is dropped; the third falls outside it and is sent.
        rule.waitFor { System.currentTimeMillis() - firstSent > 1_600 }
        fix(-33.92, 18.42)
        rule.waitFor { locations.any { it.getDouble("gps_lat") == -33.92 } }

        assertEquals(listOf(-33.90, -33.92), locations.map { it.getDouble("gps_lat") })
        // Three fixes bring one status check. "Open" keeps the service running, the row stored and
        // the flag set.
        assertEquals(1, statusChecks.size)
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertNotNull(runBlocking(Dispatchers.IO) { sosDao.getSos() })
        assertTrue(rule.preferences.getBoolean("FOREGROUND_STARTED"))
    }
}
