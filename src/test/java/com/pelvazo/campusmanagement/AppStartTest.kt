/*
 * Tests four things: the app update check through AppViewModel's result LiveData, the notification
 * channel and Pushy endpoints the application sets up when it starts, when background tasks
 * restart the location service, and the loading dialog. The update tests script "GET
 * static/js/apps.json" on the rule's backend. Each then reads the Resource the view model posts
 * after Loading. ForegroundService.lastUpdated is a value held on the class, not on an instance,
 * so the @After resets it and one test's timestamp cannot reach the next.
 */
package com.pelvazo.campusmanagement

import android.app.NotificationManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelvazo.campusmanagement.data.model.AppVersionResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.LoadingDialog
import com.pelvazo.campusmanagement.service.ForegroundService
import com.pelvazo.campusmanagement.tasks.BackgroundTasks
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.ui.login.LoginActivity
import com.pelvazo.campusmanagement.viewModel.AppViewModel
import me.pushy.sdk.util.PushyEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app update check and the application's start chores.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = AppRule()

    @After
    fun resetService() {
        ForegroundService.lastUpdated = 0L
    }

    /**
     * The view model is owned by a fully set up LoginActivity. The rule's before() has already
     * started the backend and set the API address by the time this runs.
     */
    private fun appViewModel() =
        ViewModelProvider(Robolectric.buildActivity(LoginActivity::class.java).setup().get())[AppViewModel::class.java]

    /**
     * Loading must already be the value when getAppUpdate returns, before any answer can arrive.
     * The rule then runs the main looper until some other value is posted.
     */
    private fun checkForUpdate(model: AppViewModel): Resource<AppVersionResponse> {
        model.getAppUpdate()
        assertEquals(Resource.Loading, model.result.value)
        rule.waitFor { model.result.value !is Resource.Loading }
        return model.result.value!!
    }

    @Test
    fun theUpdateCheckReadsThePublishedVersions() {
        // The three fields map in order onto AppVersionResponse's constructor: Android version,
        // Android URL, iOS version.
        rule.on("GET", "static/js/apps.json",
            """{"android_version":"1.2.0","android_url":"https://x/app.apk","ios_version":"1.1.0"}""")
        assertEquals(Resource.Success(AppVersionResponse("1.2.0", "https://x/app.apk", "1.1.0")),
            checkForUpdate(appViewModel()))
    }

    @Test
    fun aFailedUpdateCheckIsAnErrorWithItsReason() {
        // One model serves three checks. Each onStatus or on call replaces the previous script for
        // the path, so every check sees only its own answer.
        val model = appViewModel()
        rule.onStatus("GET", "static/js/apps.json", 503)
        assertEquals("HTTP error: 503", (checkForUpdate(model) as Resource.Error).message)
        // A 204 succeeds with no body. It must give its own message, not the "HTTP error: <code>"
        // form that the 503 gives.
        rule.onStatus("GET", "static/js/apps.json", 204)
        assertEquals("Was unable to fetch app update", (checkForUpdate(model) as Resource.Error).message)
        // The body lacks android_version. The error message must name that field and be the same
        // text as the throwable's message.
        rule.on("GET", "static/js/apps.json", """{"ios_version":"1.1.0"}""")
        val error = checkForUpdate(model) as Resource.Error
        assertTrue(error.message!!.contains("android_version"))
        assertEquals(error.throwable!!.message, error.message)
    }

    @Test
    fun theApplicationMakesItsNotificationChannelAndSetsUpPushy() {
        val app = rule.app as CampusApplication
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("com.pelvazo.campusmanagement")
        assertEquals("OTP", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(Config.PUSHY_API_ENDPOINT, PushyEndpoints.getAPIEndpoint(app))
        assertEquals(Config.PUSHY_MQTT_ENDPOINT, PushyEndpoints.getMQTTEndpoint(app))
    }

    @Test
    fun backgroundTasksRestartTheLocationServiceOnlyWhenItIsStale() {
        val app = rule.app
        // Drains every started-service intent recorded since the last call and counts those for
        // ForegroundService. Each call therefore sees only the starts made by the run just before
        // it.
        fun restarts() = generateSequence { shadowOf(app).nextStartedService }
            .count { it.component?.className == ForegroundService::class.java.name }
        // 100 s since the last update gives no restart, but 130 s gives one. The staleness limit
        // lies between these two values.
        ForegroundService.lastUpdated = System.currentTimeMillis() - 100_000
        BackgroundTasks.run(app)
        assertEquals(0, restarts())
        ForegroundService.lastUpdated = System.currentTimeMillis() - 130_000
        BackgroundTasks.run(app)
        assertEquals(1, restarts())
    }

    @Test
    fun theLoadingDialogShowsUpdatesAndHides() {
        val loading = LoadingDialog(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        loading.show("Saving")
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.tvMessage)
        assertTrue(dialog.isShowing)
        assertEquals("Saving", message.text.toString())
        // A second show must reuse the dialog already showing, so the message view taken earlier
        // stays the one on screen.
        loading.show("Again")
        assertSame(dialog, ShadowDialog.getLatestDialog())
        loading.updateMessage("Almost done")
        assertEquals("Almost done", message.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        loading.hide()
        assertFalse(dialog.isShowing)
    }
}
