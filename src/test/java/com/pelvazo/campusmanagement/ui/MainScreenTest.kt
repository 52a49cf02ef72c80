/*
 * Drives MainActivity under Robolectric to check where launch leads, the toolbar menu's terms,
 * privacy and logout items, and the notification badge and list. Tests that need a stored JWT call
 * rule.signIn first, then openMain builds the activity and waits until the nav host reaches the
 * main fragment. The navController and toolbar getters read from main on every access, so they can
 * only be used after openMain or a test has assigned it. Navigation and database reads finish
 * later than the triggering call, so destination and view checks go through rule.waitFor rather
 * than being asserted straight away.
 */
package com.pelvazo.campusmanagement.ui

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.db.AppDatabase
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.ui.login.LoginActivity
import com.pelvazo.campusmanagement.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start, the main screen and its toolbar menu, the notifications.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var main: MainActivity

    /**
     * Looked up again on every access from the fragment in nav_host_fragment; reading it before
     * main is assigned throws, because main is lateinit.
     */
    private val navController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private val toolbar get() = main.findViewById<Toolbar>(R.id.toolbar)

    private fun openMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the start destination keeps later menu taps and view lookups from running
        // against a half-built screen.
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
    }

    /**
     * The badge lives inside the notification item's action view, so the non-null assertion fails
     * if the menu has not been inflated yet.
     */
    private fun badge() = toolbar.menu.findItem(R.id.action_notification).actionView!!
        .findViewById<TextView>(R.id.notification_badge)

    @Test
    fun withoutAStoredJwtTheLauncherOpensHome() {
        // No signIn was called, so there is no JWT: the launcher finishes at once, and the intent
        // it started is used to build HomeActivity the way the app would open it.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            rule.started(launcher, HomeActivity::class.java)).setup().get()
        home.findViewById<Button>(R.id.btnLogin).performClick()
        assertNotNull(rule.started(home, LoginActivity::class.java))
    }

    @Test
    fun aStoredJwtOpensMainWithTheMemberAndVisitorAccess() {
        rule.signIn("Thandi")
        openMain()
        assertFalse(main.isFinishing)
        // The greeting is built from the name passed to signIn.
        assertEquals("Welcome, Thandi", main.findViewById<TextView>(R.id.name).text.toString())
        main.findViewById<Button>(R.id.btnVisitorAccess).performClick()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_create_code_fragment }
    }

    @Test
    fun privacyAndTermsOpenTheirPages() {
        rule.signIn()
        openMain()
        // performIdentifierAction runs the menu item as a tap would, without opening the overflow
        // menu.
        toolbar.menu.performIdentifierAction(R.id.terms, 0)
        rule.waitFor { navController.currentDestination?.id == R.id.WebviewFragment }
        val web = main.findViewById<WebView>(R.id.webview)
        assertEquals("https://campus-portal.example/terms-of-use", shadowOf(web).lastLoadedUrl)
        assertEquals("Terms", toolbar.title.toString())

        // Going back from the web page must also put the app name back as the toolbar title, which
        // the next assertion checks.
        main.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        assertEquals(main.getString(R.string.app_name), toolbar.title.toString())
        toolbar.menu.performIdentifierAction(R.id.privacy, 0)
        rule.waitFor { navController.currentDestination?.id == R.id.WebviewFragment }
        assertEquals("https://campus-portal.example/privacy", shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun logoutAsksThenClearsTheMemberAndOpensHome() {
        rule.signIn()
        openMain()
        toolbar.menu.performIdentifierAction(R.id.action_logout, 0)
        // The negative button dismisses the dialog, and the JWT must survive that.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNotNull(rule.preferences.getString("JWT"))

        toolbar.menu.performIdentifierAction(R.id.action_logout, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the JWT, which is awaited rather than asserted because the removal
        // can finish after the click returns.
        rule.waitFor { rule.preferences.getString("JWT") == null }
        assertNotNull(rule.started(main, HomeActivity::class.java))
        assertTrue(main.isFinishing)
    }

    @Test
    fun unreadNotificationsShowOnTheBadgeUntilTheListIsSeen() {
        rule.signIn()
        // Two notifications are inserted before Main opens, so the badge count is read at start
        // and shows 2.
        val dao = AppDatabase.getDatabase(rule.app).notificationDao()
        runBlocking {
            dao.insert(NotificationEntity(message = "Gate closed at 22:00"))
            dao.insert(NotificationEntity(message = "Water off on Monday"))
        }
        openMain()
        rule.waitFor { badge().visibility == View.VISIBLE }
        assertEquals("2", badge().text.toString())

        toolbar.menu.findItem(R.id.action_notification).actionView!!.performClick()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_notification_fragment }
        val list = main.findViewById<RecyclerView>(R.id.rvNotification)
        rule.waitFor { list.childCount == 2 }
        // The row at position 0 holds the later insert, so the list shows the newest first.
        assertEquals("Water off on Monday",
            list.getChildAt(0).findViewById<TextView>(R.id.titleMessage).text.toString())

        main.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        // Opening the list marks the notifications as seen, so the badge is hidden again after
        // returning to Main.
        rule.waitFor { badge().visibility == View.GONE }
    }

    @Test
    fun withNoNotificationsTheListShowsTheEmptyCard() {
        rule.signIn()
        openMain()
        // Navigates directly instead of through the menu, with no notifications stored.
        navController.navigate(R.id.nav_notification_fragment)
        // The safe call covers the RecyclerView not being attached yet; one child is the empty
        // card, and the next line tells it apart from a notification row because it has no
        // titleMessage.
        rule.waitFor { main.findViewById<RecyclerView>(R.id.rvNotification)?.childCount == 1 }
        assertNull(main.findViewById<RecyclerView>(R.id.rvNotification).getChildAt(0).findViewById<View>(R.id.titleMessage))
    }
}
