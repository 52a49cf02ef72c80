/*
 * Drives LoginActivity's NavHostFragment through its destinations: sign-in, verification, results,
 * password and forgot password. After each step it reads the current destination ID. Country code
 * 27 is stored before the activity opens and is sent with the number. Each send-sms reply carries
 * its text in "msg", and the tests expect the OTP to be the digits of that text. Form bodies of
 * the send-sms, auth and activate POSTs are checked, and so are validation errors that show as
 * EditText errors or toasts without any request being sent.
 */
package com.pelvazo.campusmanagement.ui

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.ui.login.LoginActivity
import com.pelvazo.campusmanagement.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Sign in with an SMS OTP, then the password or a new one, and the LOGIN result.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var activity: LoginActivity

    /**
     * Read fresh each time, after the looper has moved navigation on.
     */
    private val destination
        get() = (activity.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    /**
     * The caller picks the view type; a wrong type fails only when the caller uses the result.
     */
    private fun <T : TextView> view(id: Int): T = activity.findViewById(id)

    @Before
    fun openSignIn() {
        // Saved before the activity is built, so sign-in has it when the number is sent.
        rule.preferences.saveString("SELECTED_COUNTRY_CODE", "27")
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun sendNumber(number: String) {
        view<EditText>(R.id.editPhoneNumber).setText(number)
        view<Button>(R.id.btnSubmit).performClick()
    }

    private fun enterPin(pin: String) {
        // Clearing first makes each call a fresh entry of the whole code, even when the same PIN
        // is entered again inside a waitFor loop.
        view<EditText>(R.id.editCode).setText("")
        view<EditText>(R.id.editCode).setText(pin)
    }

    private fun reachOtpCheck() {
        rule.on("POST", "api/v3/campus-member/send-sms", sms("Your verification code is 123456"))
        // Shows the number's normalisation: "82 123 4567" is sent as contact_number=0821234567.
        sendNumber("82 123 4567")
        rule.waitFor { destination == R.id.nav_verification_login_fragment }
    }

    private fun reachPassword() {
        reachOtpCheck()
        // The PIN is re-entered on each loop until submit is enabled, because the OTP from the
        // send-sms reply may be applied after the screen opens.
        rule.waitFor {
            enterPin("123456")
            view<Button>(R.id.btnSubmit).isEnabled
        }
        view<Button>(R.id.btnSubmit).performClick()
        rule.waitFor { destination == R.id.nav_login_fragment }
    }

    @Test
    fun signInSendsTheNumberForAnOtp() {
        reachOtpCheck()
        assertEquals(
            "country_code=27&contact_number=0821234567",
            rule.requests("POST", "api/v3/campus-member/send-sms").single().body.readUtf8()
        )
    }

    @Test
    fun signInRefusesAnEmptyOrInvalidNumber() {
        sendNumber("")
        // An empty number gives a field error. "82 123" is too short and gives a toast. Neither
        // sends a request.
        assertEquals("Please enter cellphone number", view<EditText>(R.id.editPhoneNumber).error.toString())
        sendNumber("82 123")
        assertEquals("Phone number is invalid", ShadowToast.getTextOfLatestToast())
        assertTrue(rule.requests.isEmpty())
    }

    @Test
    fun anUnregisteredNumberShowsTheResultThatLeadsBackToSignIn() {
        // A refusal leads to the results destination. The Back button and system back must both
        // return to sign-in.
        rule.on("POST", "api/v3/campus-member/send-sms",
            """{"success":false,"msg":"","error_msg":"Cellphone number not registered"}""")
        sendNumber("0821234567")
        rule.waitFor { destination == R.id.nav_results_fragment }
        view<Button>(R.id.btnBack).performClick()
        rule.waitFor { destination == R.id.nav_sign_in_fragment }

        sendNumber("0821234567")
        rule.waitFor { destination == R.id.nav_results_fragment }
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitFor { destination == R.id.nav_sign_in_fragment }
    }

    @Test
    fun theOtpIsTheDigitsOfTheSmsAndResendReplacesIt() {
        // From "Your verification code is 123456" the OTP is 123456. A wrong PIN gives a toast and
        // leaves submit disabled.
        reachOtpCheck()
        val submit = view<Button>(R.id.btnSubmit)
        rule.waitFor {
            enterPin("111111")
            ShadowToast.getTextOfLatestToast() == "Invalid OTP number"
        }
        assertFalse(submit.isEnabled)

        rule.on("POST", "api/v3/campus-member/send-sms", sms("Your verification code is 654321"))
        view<Button>(R.id.btnResend).performClick()
        rule.waitFor {
            enterPin("654321")
            submit.isEnabled
        }
        // After the resend, the old code 123456 no longer matches and the field is cleared. Submit
        // then still moves on with the new code 654321.
        enterPin("123456")
        rule.waitFor { view<EditText>(R.id.editCode).text.isEmpty() }
        submit.performClick()
        rule.waitFor { destination == R.id.nav_login_fragment }
    }

    @Test
    fun anSmsReplyWithoutDigitsIsShownAndLeavesTheOtpAsItWas() {
        // A reply with no digits is shown as a toast and sets no OTP. Sign-in stays usable, and
        // after a resend the earlier 123456 still works.
        rule.on("POST", "api/v3/campus-member/send-sms", sms("SMS service is busy"))
        sendNumber("82 123 4567")
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "SMS service is busy" }
        assertTrue(view<Button>(R.id.btnSubmit).isEnabled)

        reachOtpCheck()
        rule.on("POST", "api/v3/campus-member/send-sms", sms("Please wait before asking again"))
        view<Button>(R.id.btnResend).performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Please wait before asking again" }
        rule.waitFor {
            enterPin("123456")
            view<Button>(R.id.btnSubmit).isEnabled
        }
    }

    @Test
    fun loginStoresTheMemberAndOpensMain() {
        reachPassword()
        // Mapping expected in preferences: data.jwt to JWT, member.first_name to memberName,
        // member.id 7 to "7", sos_frequency to sosFrequency, and site_logo to siteLogo.
        rule.on("POST", "api/v3/campus-member/auth", """{"success":true,"msg":"ok","data":{"jwt":"jwt-1",
            "member":{"id":7,"first_name":"Thandi","last_name":"Mokoena","contact_number":"0821234567"},
            "sos_frequency":"30","site_logo":"http://logo.test/l.png","error_msg":null},"error_msg":null}""")
        view<EditText>(R.id.editPassword).setText("secret1")
        view<Button>(R.id.btnLogin).performClick()
        rule.waitFor { rule.started(activity, MainActivity::class.java) != null }
        // The auth body repeats the country code and normalised number, then adds the password.
        assertEquals("country_code=27&contact_number=0821234567&password=secret1",
            rule.requests("POST", "api/v3/campus-member/auth").single().body.readUtf8())
        val stored = rule.preferences
        assertEquals("jwt-1", stored.getString("JWT"))
        assertEquals("Thandi", stored.getString("memberName"))
        assertEquals("7", stored.getString("memberId"))
        assertEquals("30", stored.getString("sosFrequency"))
        assertEquals("http://logo.test/l.png", stored.getString("siteLogo"))
    }

    @Test
    fun loginPasswordRulesAndARefusal() {
        reachPassword()
        val password = view<EditText>(R.id.editPassword)
        view<Button>(R.id.btnLogin).performClick()
        assertEquals("Please enter password", password.error.toString())
        // "abc12" (5 characters) is refused and "abc123" (6 characters) is sent, so six is the
        // shortest password accepted.
        password.setText("abc12")
        view<Button>(R.id.btnLogin).performClick()
        assertEquals("Password should be more than 5 characters long", password.error.toString())
        assertTrue(rule.requests("POST", "api/v3/campus-member/auth").isEmpty())

        rule.on("POST", "api/v3/campus-member/auth",
            """{"success":false,"msg":"","data":null,"error_msg":"Invalid cellphone number or password"}""")
        password.setText("abc123")
        view<Button>(R.id.btnLogin).performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid cellphone number or password" }
        // After a refusal the login button is enabled again and no JWT is stored.
        assertTrue(view<Button>(R.id.btnLogin).isEnabled)
        assertNull(rule.preferences.getString("JWT"))
    }

    @Test
    fun forgotPasswordActivatesTheNewPasswordAndOpensMain() {
        reachPassword()
        view<TextView>(R.id.forgot_password).performClick()
        rule.waitFor { destination == R.id.nav_forgot_password_fragment }
        val password = view<EditText>(R.id.editPassword)
        val confirm = view<EditText>(R.id.editConfirmPassword)
        val submit = view<Button>(R.id.btnSubmit)
        // The checks run in this order: empty password, empty confirmation, mismatch, then length.
        // Each click shows only the first failure.
        submit.performClick()
        assertEquals("Please enter your password", password.error.toString())
        password.setText("abc12")
        submit.performClick()
        assertEquals("Please confirm your password", confirm.error.toString())
        confirm.setText("abc13")
        submit.performClick()
        assertEquals("Passwords do not match", confirm.error.toString())
        confirm.setText("abc12")
        submit.performClick()
        assertEquals("Password should be more than 5 characters long", password.error.toString())
        assertTrue(rule.requests("POST", "api/v3/campus-member/activate").isEmpty())

        rule.on("POST", "api/v3/campus-member/activate", activated())
        password.setText("newpass1")
        confirm.setText("newpass1")
        submit.performClick()
        rule.waitFor { rule.started(activity, MainActivity::class.java) != null }
        assertEquals("country_code=27&contact_number=0821234567&password=newpass1",
            rule.requests("POST", "api/v3/campus-member/activate").single().body.readUtf8())
        assertEquals("jwt-2", rule.preferences.getString("JWT"))
        // The activate reply has sos_frequency null, yet the stored value expected is "60".
        assertEquals("60", rule.preferences.getString("sosFrequency"))
    }

    companion object {
        /**
         * The message becomes the reply's "msg", the text the OTP digits are taken from.
         */
        fun sms(message: String) = """{"success":true,"msg":"$message","error_msg":null}"""

        /**
         * Unlike auth, the activate reply has jwt and member at the top level rather than under
         * data.
         */
        fun activated() = """{"success":true,"msg":"Account activated","jwt":"jwt-2","sos_frequency":null,
            "site_logo":null,"member":{"id":7,"first_name":"Thandi","last_name":"Mokoena",
            "contact_number":"0821234567"},"error_msg":null}"""
    }
}
