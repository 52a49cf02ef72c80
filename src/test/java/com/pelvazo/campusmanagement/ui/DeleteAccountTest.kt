/*
 * Before each test, signs in, opens MainActivity and reaches the delete-account destination
 * through the toolbar menu, reading the NavHostFragment's current destination. The tests click the
 * confirm AlertDialog's buttons and check the "DELETE campus-member-delete" requests the rule
 * records. After success, the stored JWT is removed, HomeActivity is started and MainActivity
 * finishes. After a refusal, a retry dialog appears and the member stays signed in.
 */
package com.pelvazo.campusmanagement.ui

import android.content.DialogInterface
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * Deleting the account from the main menu.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var main: MainActivity
    /**
     * Looked up on each use, so it always reads the fragment now attached to the activity.
     */
    private val navController get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Before
    fun openDeletion() {
        rule.signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigation happens on the main looper, so the test runs it until the main fragment is
        // current before using the menu.
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        // performIdentifierAction runs the item's handler as a tap on the menu would.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_deleteAccount, 0)
        rule.waitFor { navController.currentDestination?.id == R.id.nav_delete_account_fragment }
    }

    @Test
    fun theArrowAndBackReturnToMain() {
        // The toolbar's only ImageButton is its navigation arrow. Both the arrow and system back
        // must return to main without finishing the activity.
        main.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().single().performClick()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        assertFalse(main.isFinishing)

        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_deleteAccount, 0)
        rule.waitFor { navController.currentDestination?.id == R.id.nav_delete_account_fragment }
        main.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        assertFalse(main.isFinishing)
    }

    /**
     * Clicks a button of the latest dialog. The cast needs it to be an AppCompat AlertDialog.
     */
    private fun answer(button: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    @Test
    fun deletionIsConfirmedThenClearsTheMemberAndOpensHome() {
        rule.on("DELETE", "api/v3/campus-member-delete", """{"msg":"Account deleted","success":true,"error_msg":null}""")
        main.findViewById<Button>(R.id.deleteButton).performClick()
        // Declining the confirmation sends no request at all.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(rule.requests.none { it.method == "DELETE" })

        main.findViewById<Button>(R.id.deleteButton).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        // started() skips other intents and returns only the HomeActivity one.
        rule.waitFor { rule.started(main, HomeActivity::class.java) != null }
        assertEquals("Bearer token-1", rule.requests("DELETE", "api/v3/campus-member-delete").single().getHeader("Authorization"))
        // Success removes the JWT, so getString returns null.
        assertNull(rule.preferences.getString("JWT"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aFailedDeletionOffersARetryAndIsNotShownOnTheNextVisit() {
        val failed = """{"msg":"","success":false,"error_msg":"Try again later"}"""
        // Two refusals then a success: the third DELETE and any later one succeed, since the last
        // answer repeats.
        rule.on("DELETE", "api/v3/campus-member-delete", failed, failed,
            """{"msg":"Account deleted","success":true,"error_msg":null}""")
        main.findViewById<Button>(R.id.deleteButton).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        // After a refusal a dialog is showing again, and the JWT is still stored.
        rule.waitFor { rule.requests("DELETE", "api/v3/campus-member-delete").size == 1 && ShadowDialog.getLatestDialog().isShowing }
        assertNotNull(rule.preferences.getString("JWT"))

        // Confirming the retry dialog sends the second DELETE, which is refused again.
        answer(DialogInterface.BUTTON_POSITIVE)
        rule.waitFor { rule.requests("DELETE", "api/v3/campus-member-delete").size == 2 && ShadowDialog.getLatestDialog().isShowing }
        answer(DialogInterface.BUTTON_NEGATIVE)
        main.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_deleteAccount, 0)
        rule.waitFor { navController.currentDestination?.id == R.id.nav_delete_account_fragment }
        // Coming back to the screen must not bring back the retry dialog that was declined
        // earlier.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        main.findViewById<Button>(R.id.deleteButton).performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        rule.waitFor { rule.started(main, HomeActivity::class.java) != null }
        // Three DELETEs in all: two refused, then the one that succeeded.
        assertEquals(3, rule.requests("DELETE", "api/v3/campus-member-delete").size)
    }
}
