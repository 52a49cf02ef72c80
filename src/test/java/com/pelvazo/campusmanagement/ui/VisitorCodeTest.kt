/*
 * Covers the member's visitor codes: the list, the create form with its validation and contact
 * picker, and the result screen with sharing. The @Before step signs in, stores "+27" as the
 * country code, stubs the list and reason endpoints with the companion JSON and opens MainActivity
 * at the main fragment. openCreateCode navigates to the input fragment and waits for the reason
 * spinner to fill. fillAndCreate picks a reason, fills the fields and taps create, and createCode
 * chains both with a successful CREATED reply. The nested Contacts provider answers the contact
 * queries the picker makes.
 */
package com.pelvazo.campusmanagement.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The member's visitor codes, creating one and its screen.
 */
@RunWith(RobolectricTestRunner::class)
class VisitorCodeTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var main: MainActivity

    private val navController
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun <T : TextView> view(id: Int): T = main.findViewById(id)

    @Before
    fun openMain() {
        rule.signIn("Thandi")
        rule.preferences.saveString("SELECTED_COUNTRY_CODE", "+27")
        rule.on("GET", "api/v3/campus-visitor-request", CODES)
        rule.on("GET", "api/v3/campus-visitor-reason", REASONS)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
    }

    private fun openCreateCode() {
        navController.navigate(R.id.nav_input_code_fragment)
        // Three entries means the two reasons from REASONS plus position 0, which the validation
        // test shows is not a real reason.
        rule.waitFor { main.findViewById<Spinner>(R.id.visitor_type)?.adapter?.count == 3 }
    }

    private fun fillAndCreate(reason: Int, name: String, phone: String) {
        main.findViewById<Spinner>(R.id.visitor_type).setSelection(reason)
        // The selection is awaited because setSelection may only take effect once the main looper
        // runs.
        rule.waitFor { main.findViewById<Spinner>(R.id.visitor_type).selectedItemPosition == reason }
        view<EditText>(R.id.editName).setText(name)
        view<EditText>(R.id.editSurname).setText("Dlamini")
        view<EditText>(R.id.editPhoneNumber).setText(phone)
        view<Button>(R.id.btn_create).performClick()
    }

    private fun createCode() {
        openCreateCode()
        rule.on("POST", "api/v3/campus-visitor-request", CREATED)
        // Position 2 is "Guest"; the number 825550101 is sent as 0825550101, and the stored "+27"
        // is sent form-encoded as %2B27.
        fillAndCreate(2, "Sipho", "825550101")
        rule.waitFor { navController.currentDestination?.id == R.id.nav_visitor_code_result_fragment }
    }

    @Test
    fun theListShowsTheMembersCodesWithReadableDates() {
        main.findViewById<Button>(R.id.btnVisitorAccess).performClick()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_create_code_fragment }
        val list = main.findViewById<RecyclerView>(R.id.rvAccessCodes)
        rule.waitFor { list.childCount == 1 }
        val card = list.getChildAt(0)
        assertEquals("Sipho Dlamini", card.findViewById<TextView>(R.id.tvVisitorName).text.toString())
        assertEquals("845962", card.findViewById<TextView>(R.id.tvVisitorCode).text.toString())
        // The server's yyyy-MM-dd HH:mm:ss timestamps from CODES are shown as day, short month,
        // year and hour:minute.
        assertEquals("17 Dec 2026, 09:05", card.findViewById<TextView>(R.id.tvCreatedDate).text.toString())
        assertEquals("18 Dec 2026, 09:05", card.findViewById<TextView>(R.id.tvExpireDate).text.toString())
        val request = rule.requests("GET", "api/v3/campus-visitor-request").single()
        // The list request asks for task=get_requests and sends the bearer token.
        assertEquals("get_requests", request.requestUrl!!.queryParameter("task"))
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
    }

    @Test
    fun creatingSendsTheVisitorAndOpensTheNewCode() {
        createCode()
        // The reasons request carries the signed-in member's own number as contact_number.
        assertEquals("0821234567",
            rule.requests("GET", "api/v3/campus-visitor-reason").single().requestUrl!!.queryParameter("contact_number"))
        assertEquals(
            "country_code=%2B27&contact_number=0825550101&visitor_first_name=Sipho&visitor_last_name=Dlamini&reason=Guest",
            rule.requests("POST", "api/v3/campus-visitor-request").single().body.readUtf8()
        )
        assertEquals("Visitor code for Sipho Dlamini", view<TextView>(R.id.itemName).text.toString())
        assertEquals("PIN: 845962", view<TextView>(R.id.itemCode).text.toString())
        // The result screen shows the raw server timestamps with a prefix, unlike the list, which
        // reformats them.
        assertEquals("Valid from: 2026-12-17 09:05:00", view<TextView>(R.id.itemFrom).text.toString())
        assertEquals("Valid to: 2026-12-18 09:05:00", view<TextView>(R.id.itemTo).text.toString())
    }

    @Test
    fun creatingRefusesMissingOrWrongInputAndShowsAServerRefusal() {
        openCreateCode()
        val create = view<Button>(R.id.btn_create)
        // The checks run in this order: no reason selected gives a toast, an empty number and an
        // empty name give field errors, and a short number gives a toast; none of them sends a
        // request.
        fillAndCreate(0, "Sipho", "825550101")
        assertEquals("Please select reason for visit", ShadowToast.getTextOfLatestToast())
        fillAndCreate(1, "Sipho", "")
        assertEquals("Please enter cellphone number", view<EditText>(R.id.editPhoneNumber).error.toString())
        fillAndCreate(1, "", "825550101")
        assertEquals("Please enter name", view<EditText>(R.id.editName).error.toString())
        fillAndCreate(1, "Sipho", "8255")
        assertEquals("Phone number is invalid", ShadowToast.getTextOfLatestToast())
        assertTrue(rule.requests("POST", "api/v3/campus-visitor-request").isEmpty())

        rule.on("POST", "api/v3/campus-visitor-request", """{"success":false,"msg":"","site_name":"","qr":"",
            "data":{"code":"","first_name":"","last_name":"","expiry_date":"","created_date":""},
            "error_msg":"Unknown reason"}""")
        // A refusal from the server is shown from error_msg, and the create button is enabled
        // again on the same screen.
        fillAndCreate(1, "Sipho", "825550101")
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Unknown reason" }
        assertTrue(create.isEnabled)
        assertEquals(R.id.nav_input_code_fragment, navController.currentDestination?.id)
    }

    @Test
    fun aPickedContactFillsTheNameAndLocalNumber() {
        // Registering the provider under the contacts authority sends the picker's queries to
        // Contacts below.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        openCreateCode()
        rule.answerPermissions(main, grant = false)
        view<Button>(R.id.btn_select_contact).performClick()
        // The first tap asks only for READ_CONTACTS, and the pick intent is started once it has
        // been granted.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        rule.answerPermissions(main, grant = true)
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Contact 5 has the display name "Sipho Dlamini", which is split into name and surname,
        // and its number "+27 82 555 0101" is turned into the local 0825550101.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")))
        rule.waitFor { view<EditText>(R.id.editName).text.isNotEmpty() }
        assertEquals("Sipho", view<EditText>(R.id.editName).text.toString())
        assertEquals("Dlamini", view<EditText>(R.id.editSurname).text.toString())
        assertEquals("0825550101", view<EditText>(R.id.editPhoneNumber).text.toString())

        // Contact 6 has a one-word name, so the surname is left empty and disabled; picking 5
        // again enables it once more.
        pickContact("6")
        rule.waitFor { view<EditText>(R.id.editName).text.toString() == "Bongi" }
        assertEquals("", view<EditText>(R.id.editSurname).text.toString())
        assertFalse(view<EditText>(R.id.editSurname).isEnabled)
        pickContact("5")
        rule.waitFor { view<EditText>(R.id.editName).text.toString() == "Sipho" }
        assertTrue(view<EditText>(R.id.editSurname).isEnabled)
    }

    /**
     * By this point permission is already granted, so the tap starts the pick activity directly
     * and the result comes back at once.
     */
    private fun pickContact(id: String) {
        view<Button>(R.id.btn_select_contact).performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)))
    }

    @Test
    fun theCodeIsSharedAsTextAndLeavingUnsharedAsksFirst() {
        createCode()
        main.onBackPressedDispatcher.onBackPressed()
        // This dialog is a framework AlertDialog, not the AppCompat one used for logout, so the
        // cast differs.
        val ask = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Declining keeps the result screen open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.nav_visitor_code_result_fragment, navController.currentDestination?.id)

        view<Button>(R.id.btnShare).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Welcome to Riverside Campus! Here is your Access PIN (845962) to visit Thandi."))
        assertTrue(text, text.contains("You can download your QR code from: http://qr.test/845962"))

        main.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { navController.currentDestination?.id == R.id.nav_main_fragment }
        // After sharing, going back leaves without a new prompt, so the latest dialog is still the
        // earlier one.
        assertEquals(ask, ShadowDialog.getLatestDialog())
    }

    /**
     * The device's contacts: two people, 5 and 6, with the same number.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true

        /**
         * A phone query returns the same single number whatever the contact; any other query
         * echoes the id from the URI and returns "Bongi" for 6 and "Sipho Dlamini" for any other
         * id.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+27 82 555 0101")) }
            } else {
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                    .apply { addRow(arrayOf(uri.lastPathSegment, if (uri.lastPathSegment == "6") "Bongi" else "Sipho Dlamini")) }
            }

        /**
         * Nothing writes contacts, so type lookups and writes return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * Response bodies shared by the tests: REASONS lists two reasons, CODES holds one active code,
     * and CREATED is the reply to a successful creation.
     */
    companion object {
        const val REASONS = """{"success":true,"msg":"","data":{"campus_visitor_reason":[{"reason":"Delivery"},
            {"reason":"Guest"}]},"error_msg":null}"""
        const val CODES = """{"success":true,"msg":"1 code","data":[{"code":"845962","created_date":"2026-12-17 09:05:00",
            "first_name":"Sipho","last_name":"Dlamini","full_name":"Sipho Dlamini","status":"Active","visit_reason":"Guest",
            "contact_number":"0825550101","expiry_date":"2026-12-18 09:05:00"}],"error_msg":null}"""
        const val CREATED = """{"success":true,"msg":"Visitor code created","site_name":"Riverside Campus",
            "qr":"http://qr.test/845962","data":{"code":"845962","first_name":"Sipho","last_name":"Dlamini",
            "expiry_date":"2026-12-18 09:05:00","created_date":"2026-12-17 09:05:00"},"error_msg":null}"""
    }
}
