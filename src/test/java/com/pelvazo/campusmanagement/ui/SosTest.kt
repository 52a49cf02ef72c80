/*
 * Checks how the campus config fetch turns the Emergency SOS screen on or off, how an SOS is sent,
 * and how the home-screen widget opens that screen. openMain signs in, stores the opposite of the
 * wanted sosEnabled flag, stubs the config endpoint and waits until the app has stored the flag
 * from the reply. openSos taps the main screen's SOS button and waits until both the destination
 * and its btnSOS view are present. sosDao and storedSos read the database directly, blocking on
 * the IO dispatcher, so tests can seed or inspect the stored SOS. locationServiceStarted drains
 * Robolectric's queue of started services looking for ForegroundService.
 */
package com.pelvazo.campusmanagement.ui

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.data.model.SosEntity
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.service.ForegroundService
import com.pelvazo.campusmanagement.ui.main.MainActivity
import com.pelvazo.campusmanagement.ui.main.widget.SOSWidget
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The campus config, the Emergency SOS screen and the SOS widget.
 */
@RunWith(RobolectricTestRunner::class)
class SosTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var activity: MainActivity
    private val sosDao get() = AppDatabase.getDatabase(rule.app).sosDao()
    /**
     * runBlocking on the IO dispatcher keeps the database read off the main thread, which Room
     * would otherwise reject.
     */
    private val storedSos get() = runBlocking(Dispatchers.IO) { sosDao.getSos() }

    private val destination
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Main for a signed-in member once the campus config has been stored. */
    private fun openMain(sosEnabled: Boolean, intent: Intent? = null) {
        rule.signIn()
        // Storing the negation first means the wait below can only pass after the config reply has
        // been saved, not on a leftover value.
        rule.preferences.saveBoolean("sosEnabled", !sosEnabled)
        rule.on("GET", "api/v3/estate-config", """{"success":true,"sos_enabled":$sosEnabled,"error_msg":null}""")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        rule.waitFor { rule.preferences.getBoolean("sosEnabled") == sosEnabled }
    }

    private fun openSos(): Button {
        view<View>(R.id.sosButton).performClick()
        rule.waitFor { destination == R.id.nav_emergency_sos_fragment && activity.findViewById<View?>(R.id.btnSOS) != null }
        return view(R.id.btnSOS)
    }

    /**
     * generateSequence stops when nextStartedService returns null; each call removes an entry from
     * the queue, so services drained here are not seen by a later call.
     */
    private fun locationServiceStarted() =
        generateSequence { shadowOf(rule.app).nextStartedService }
            .any { it.component?.className == ForegroundService::class.java.name }

    @Test
    fun theCampusConfigStoresWhetherSosIsEnabled() {
        openMain(sosEnabled = true)
        // The config request carries the token that signIn stored, as a bearer header.
        assertEquals("Bearer token-1",
            rule.requests("GET", "api/v3/estate-config").single().getHeader("Authorization"))
        openSos()
        assertEquals(View.VISIBLE, view<View>(R.id.sos_button_container).visibility)
        // With SOS enabled, the button container is shown and the not-enabled subtitle is hidden.
        assertEquals(View.GONE, view<View>(R.id.subtitle).visibility)
    }

    @Test
    fun sosSendsTheLastFixJoinsTheRoomAndShowsTheCountdown() {
        // Config holds the fix in static fields shared across tests, so it is zeroed first; the
        // later wait on -33.92 can then only pass once the service has written the new fix.
        Config.GPS_LAT = 0.0
        Config.GPS_LONG = 0.0
        openMain(sosEnabled = true)
        // Opening Main requests fine and then coarse location, in that order.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        rule.answerPermissions(activity, grant = true)
        rule.on("POST", "api/v3/campus-member-sos",
            """{"success":true,"msg":"SOS alert sent","data":{"sos_id":"41"},"error_msg":null}""")
        val button = openSos()
        rule.waitFor { rule.socketAuth.isNotEmpty() && locationServiceStarted() }
        // The socket authenticates with the same token the HTTP calls use.
        assertEquals("""{"token":"token-1"}""", rule.socketAuth.single())
        // The service the screen started, run as the system would, gets the phone's fix.
        val locationManager = shadowOf(rule.app.getSystemService(LocationManager::class.java))
        // GPS is enabled before the service starts, so the location simulated next comes from an
        // enabled provider.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -33.92
            longitude = 18.42
            time = System.currentTimeMillis()
            accuracy = 5f
        })
        rule.waitFor { Config.GPS_LAT == -33.92 }

        button.performClick()
        // The button is disabled as soon as it is tapped, before the reply arrives, so a second
        // tap cannot send another SOS.
        assertFalse(button.isEnabled)
        rule.waitFor { destination == R.id.nav_sos_confirmation_fragment && activity.findViewById<View?>(R.id.auto_close_message) != null }
        val sent = rule.requests("POST", "api/v3/campus-member-sos").single()
        // The body carries the fix the service stored, plus source=Button.
        assertEquals("gps_lat=-33.92&gps_long=18.42&source=Button", sent.body.readUtf8())
        assertEquals("Bearer token-1", sent.getHeader("Authorization"))
        // The sos_id from the reply, 41, is used to join the socket room and is also stored in the
        // database.
        rule.waitFor { rule.socketEvents.contains("alert.sos.room.join" to """{"sos_id":"41"}""") }
        assertEquals("41", storedSos?.sosId)
        assertTrue(rule.preferences.getBoolean("FOREGROUND_STARTED"))

        assertEquals("This screen closes in 3 seconds", view<TextView>(R.id.auto_close_message).text.toString())
        // Advancing the main looper clock by 3 seconds runs out the countdown; the screen then
        // finishes and starts Main again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
        assertTrue(rule.started(activity, MainActivity::class.java) != null)
    }

    @Test
    fun sosDisabledShowsOnlyTheNotEnabledText() {
        openMain(sosEnabled = false)
        openSos()
        assertEquals(View.VISIBLE, view<View>(R.id.subtitle).visibility)
        // With SOS disabled, only the subtitle stays visible, and both the description and the
        // button container are hidden.
        assertEquals(View.GONE, view<View>(R.id.description).visibility)
        assertEquals(View.GONE, view<View>(R.id.sos_button_container).visibility)
    }

    @Test
    fun aRefusedSosEnablesTheButtonAgain() {
        openMain(sosEnabled = true)
        rule.on("POST", "api/v3/campus-member-sos",
            """{"success":false,"msg":null,"data":{"sos_id":""},"error_msg":"SOS failed"}""")
        val button = openSos()
        button.performClick()
        assertFalse(button.isEnabled)
        // After a refused reply the button is enabled again, the screen stays put and nothing is
        // stored.
        rule.waitFor { rule.requests("POST", "api/v3/campus-member-sos").isNotEmpty() && button.isEnabled }
        assertEquals(R.id.nav_emergency_sos_fragment, destination)
        assertNull(storedSos)
    }

    @Test
    fun aStoredSosDisablesTheButton() {
        // A stored SOS row makes the screen show "SOS is Active" and keep the button disabled.
        runBlocking(Dispatchers.IO) { sosDao.insert(SosEntity("40", "0.0", "0.0", true)) }
        openMain(sosEnabled = true)
        val button = openSos()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "SOS is Active" }
        assertFalse(button.isEnabled)
    }

    @Test
    fun theWidgetOpensMainOnTheSosScreen() {
        val widgets = shadowOf(AppWidgetManager.getInstance(rule.app))
        // The shadow widget manager builds the widget from widget_layout, so its button can be
        // clicked like a view.
        val widget = widgets.createWidget(SOSWidget::class.java, R.layout.widget_layout)
        widgets.getViewFor(widget).findViewById<View>(R.id.sos_button).performClick()
        lateinit var launch: Intent
        // Started activities are drained until the one aimed at MainActivity is found, and that
        // intent is captured for the launch below.
        rule.waitFor {
            generateSequence { shadowOf(rule.app).nextStartedActivity }
                .firstOrNull { it.component?.className == MainActivity::class.java.name }
                ?.also { launch = it } != null
        }
        // Opening Main with the widget's intent lands on the SOS screen, and going back from there
        // reaches the main fragment.
        openMain(sosEnabled = true, intent = launch)
        assertEquals(R.id.nav_emergency_sos_fragment, destination)
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { destination == R.id.nav_main_fragment && activity.findViewById<View?>(R.id.btnVisitorAccess) != null }
    }
}
