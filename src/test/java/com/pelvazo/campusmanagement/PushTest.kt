/*
 * Runs Pushy's API as a second MockWebServer over HTTPS on the fixed port 18443. The app trusts
 * its self-made certificate through the process-wide default HttpsURLConnection factory, which the
 * @After puts back. When MainActivity opens, the Pushy SDK registers and gets the token device-1.
 * The app then POSTs pushy_id to campus-member on the rule's backend, and Config.PUSHY_ID is set
 * only after the server accepts. Config.PUSHY_ID is shared, so it is cleared both before and after
 * each test.
 */
package com.pelvazo.campusmanagement

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.ui.main.MainActivity
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pushy registration with the campus server, and a received push.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val rule = AppRule()

    /** Pushy's API at the endpoint the build gives the app (pushy.api.endpoint). */
    private val pushy = MockWebServer()
    /**
     * Written on MockWebServer's dispatch thread and read on the test thread. It captures
     * Config.PUSHY_ID at the moment the device-auth call arrives.
     */
    @Volatile private var pushyIdAtRetry: String? = null
    private lateinit var defaultSsl: SSLSocketFactory

    @Before
    fun startPushy() {
        // The certificate names localhost, so the client's hostname check against the local server
        // passes.
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        // The second argument turns off tunnel-proxy handling, so the server speaks TLS directly.
        pushy.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // Kept so stopPushy can restore the default, which every later HTTPS connection in the
        // process would otherwise use.
        defaultSsl = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory())
        pushy.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only register and devices/auth are answered; any other Pushy path gets a 404.
                val body = when (request.requestUrl!!.encodedPath) {
                    "/pushy/register" -> """{"token":"device-1","auth":"key-1"}"""
                    "/pushy/devices/auth" -> { pushyIdAtRetry = Config.PUSHY_ID; """{"success":true}""" }
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(body).setHeader("Connection", "close")
            }
        }
        // The port is fixed, not taken from pushy.url(), because the app reaches Pushy at the
        // endpoint its build gives it.
        pushy.start(18443)
        // Empty means no ID has been kept yet. The tests wait for it to turn non-empty.
        Config.PUSHY_ID = ""
        // Granted at install on a device; Pushy checks them before it registers.
        shadowOf(rule.app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED)
        // Stores the JWT token-1, which the pushy_id POST must carry as its bearer token.
        rule.signIn()
        // Without this script, the rule's dispatcher would answer estate-config with a 404.
        rule.on("GET", "api/v3/estate-config", """{"success":true,"sos_enabled":true,"error_msg":null}""")
    }

    @After
    fun stopPushy() {
        pushy.shutdown()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSsl)
        Config.PUSHY_ID = ""
    }

    private fun pushyIdPosts() = rule.requests("POST", "api/v3/campus-member")

    @Test
    fun mainRegistersWithPushyAndSendsThePushyIdToTheServer() {
        rule.on("POST", "api/v3/campus-member", saved(true))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Config.PUSHY_ID turns non-empty only after the whole chain has run: Pushy registration,
        // then the campus POST, then its success.
        rule.waitFor { Config.PUSHY_ID.isNotEmpty() }
        assertEquals("device-1", Config.PUSHY_ID)
        val post = pushyIdPosts().single()
        // The ID goes as a form-encoded body, not JSON.
        assertEquals("pushy_id=device-1", post.body.readUtf8())
        assertEquals("Bearer token-1", post.getHeader("Authorization"))
    }

    @Test
    fun aRefusalByTheServerIsRetriedAndOnlyTheStoredIdIsKept() {
        // The first POST is refused with success false. Every later POST gets success true, since
        // the last scripted answer repeats.
        rule.on("POST", "api/v3/campus-member", saved(false), saved(true))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The timeout is longer than the default 30 s because two full POST rounds must complete.
        rule.waitFor(40000) { pushyIdPosts().size == 2 && Config.PUSHY_ID.isNotEmpty() }
        // The second attempt re-validates the device credentials, before any ID was kept.
        assertEquals("", pushyIdAtRetry)
        // The retry sends the same device ID again; it does not register a new device.
        assertEquals(listOf("pushy_id=device-1", "pushy_id=device-1"), pushyIdPosts().map { it.body.readUtf8() })
        assertEquals("device-1", Config.PUSHY_ID)
    }

    @Test
    fun aPushIsStoredAndShownAsANotification() {
        val app = rule.app
        // observeForever keeps the Room LiveData active. Without an observer its value would stay
        // null and never reflect the inserted row.
        val rows = AppDatabase.getDatabase(app).notificationDao().getNotifications()
        rows.observeForever {}
        // The pushy.me action, limited to this package, with the text in the "message" extra, is
        // what reaches the app's push receiver.
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName).putExtra("message", "Gate closes at 22:00"))
        // Runs the receiver's main-thread work, so the notification exists before the manager is
        // queried.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Campus Management", shadowOf(shown).contentTitle)
        assertEquals("Gate closes at 22:00", shadowOf(shown).contentText)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(shown.channelId).importance)
        assertEquals(MainActivity::class.java.name,
            shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // The row is written off the main thread, so the test waits for the observed list to fill.
        rule.waitFor { rows.value?.isNotEmpty() == true }
        assertEquals(listOf("Gate closes at 22:00" to false), rows.value!!.map { it.message to it.isRead })
    }

    /**
     * Builds the server's reply to the pushy_id POST: a saved success, or a refusal carrying an
     * error_msg.
     */
    private fun saved(success: Boolean) =
        if (success) """{"success":true,"msg":"saved","error_msg":null}"""
        else """{"success":false,"msg":"","error_msg":"Member not found"}"""
}
