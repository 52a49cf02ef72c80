/*
 * Walks the sign-up flow that starts from Home: entering a phone number, receiving and entering an
 * OTP, choosing a password, and the activation result. The @Before step stores a country code,
 * taps sign up on Home and builds RegistrationActivity from the intent Home started. Each test
 * stubs the server paths with rule.on before the tap that calls them, and then reads what was sent
 * back out of rule.requests. reachPassword chains sendNumber, code entry and submit to reach the
 * password fragment. Response bodies come from LoginFlowTest's sms and activated helpers, and
 * destination reads the registration nav host afresh on each access.
 */
package com.pelvazo.campusmanagement.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pelvazo.campusmanagement.AppRule
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.ui.login.LoginActivity
import com.pelvazo.campusmanagement.ui.main.MainActivity
import com.pelvazo.campusmanagement.ui.registration.RegistrationActivity
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * Sign up from Home: number, OTP, password and the REGISTER result.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {
    @get:Rule
    val rule = AppRule()
    private lateinit var activity: RegistrationActivity

    private val destination
        get() = (activity.supportFragmentManager.findFragmentById(R.id.registration_nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    private fun <T : TextView> view(id: Int): T = activity.findViewById(id)

    @Before
    fun openSignUpFromHome() {
        // This stored code reappears as country_code=27 in the activation body checked below.
        rule.preferences.saveString("SELECTED_COUNTRY_CODE", "27")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.btnSignUp).performClick()
        activity = Robolectric.buildActivity(RegistrationActivity::class.java,
            rule.started(home, RegistrationActivity::class.java)).setup().get()
    }

    /**
     * The stub is registered before the tap so the request the button sends receives this
     * response.
     */
    private fun sendNumber(response: String) {
        rule.on("POST", "api/v3/campus-member/send-sms", response)
        view<EditText>(R.id.editPhoneNumber).setText("0821234567")
        view<Button>(R.id.btnSubmit).performClick()
    }

    private fun reachPassword() {
        sendNumber(LoginFlowTest.sms("Your verification code is 123456"))
        rule.waitFor { destination == R.id.nav_verification_fragment }
        // The code is cleared and typed again on every check, so the field changes each time and
        // the submit button gets another chance to enable once the verification screen is ready;
        // the loop ends when the button is enabled.
        rule.waitFor {
            view<EditText>(R.id.editCode).setText("")
            view<EditText>(R.id.editCode).setText("123456")
            view<Button>(R.id.btnSubmit).isEnabled
        }
        view<Button>(R.id.btnSubmit).performClick()
        rule.waitFor { destination == R.id.nav_register_password_fragment }
    }

    private fun submitPassword(password: String, confirm: String) {
        view<EditText>(R.id.editPassword).setText(password)
        view<EditText>(R.id.editConfirmPassword).setText(confirm)
        view<Button>(R.id.btnSubmit).performClick()
    }

    @Test
    fun signUpVerifiesTheNumberAndActivatesThePassword() {
        reachPassword()
        // The activation reply is stubbed only after the password screen is reached, just before
        // the submit that uses it.
        rule.on("POST", "api/v3/campus-member/activate", LoginFlowTest.activated())
        submitPassword("secret1", "secret1")
        rule.waitFor { rule.started(activity, MainActivity::class.java) != null }
        // The body is form-encoded from the stored country code, the number typed in sendNumber
        // and the chosen password.
        assertEquals("country_code=27&contact_number=0821234567&password=secret1",
            rule.requests("POST", "api/v3/campus-member/activate").single().body.readUtf8())
        // The JWT and member name are taken from the activation reply and stored.
        assertEquals("jwt-2", rule.preferences.getString("JWT"))
        assertEquals("Thandi", rule.preferences.getString("memberName"))
    }

    @Test
    fun anSmsReplyWithoutDigitsIsShownAndLeavesTheOtpAsItWas() {
        // A reply whose message holds no digits is shown as a toast, and the number screen stays
        // usable.
        sendNumber(LoginFlowTest.sms("SMS service is busy"))
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "SMS service is busy" }
        assertTrue(view<Button>(R.id.btnSubmit).isEnabled)

        sendNumber(LoginFlowTest.sms("Your verification code is 123456"))
        rule.waitFor { destination == R.id.nav_verification_fragment }
        // A resend whose reply has no digits must not replace the earlier code, so 123456 is still
        // accepted afterwards.
        rule.on("POST", "api/v3/campus-member/send-sms", LoginFlowTest.sms("Please wait before asking again"))
        view<Button>(R.id.btnResend).performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Please wait before asking again" }
        rule.waitFor {
            view<EditText>(R.id.editCode).setText("")
            view<EditText>(R.id.editCode).setText("123456")
            view<Button>(R.id.btnSubmit).isEnabled
        }
    }

    @Test
    fun passwordRulesComeBeforeActivation() {
        reachPassword()
        // The checks run in this order: empty password, empty confirmation, mismatch, then length;
        // "abc12" has 5 characters and fails the "more than 5" rule, while "secret1" has 7.
        submitPassword("", "")
        assertEquals("Please enter your password", view<EditText>(R.id.editPassword).error.toString())
        submitPassword("secret1", "")
        assertEquals("Please confirm your password", view<EditText>(R.id.editConfirmPassword).error.toString())
        submitPassword("secret1", "secret2")
        assertEquals("Passwords do not match", view<EditText>(R.id.editConfirmPassword).error.toString())
        submitPassword("abc12", "abc12")
        assertEquals("Password should be more than 5 characters long", view<EditText>(R.id.editPassword).error.toString())
        // None of the rejected inputs may reach the server.
        assertTrue(rule.requests("POST", "api/v3/campus-member/activate").isEmpty())
    }

    @Test
    fun anActivationErrorDuringSignUpGoesToSignIn() {
        reachPassword()
        // A failed activation with an error message sends the user to LoginActivity and stores no
        // JWT.
        rule.on("POST", "api/v3/campus-member/activate", """{"success":false,"msg":"","jwt":"","member":null,
            "error_msg":"Already activated"}""")
        submitPassword("secret1", "secret1")
        rule.waitFor { rule.started(activity, LoginActivity::class.java) != null }
        assertNull(rule.preferences.getString("JWT"))
    }

    @Test
    fun anUnregisteredNumberShowsTheResultThatLeadsBackToSignUp() {
        // An unregistered number leads to the results fragment, whose back button returns to the
        // sign-up number screen.
        sendNumber("""{"success":false,"msg":"","error_msg":"Cellphone number not registered"}""")
        rule.waitFor { destination == R.id.nav_results_fragment }
        view<Button>(R.id.btnBack).performClick()
        rule.waitFor { destination == R.id.nav_sign_up_fragment }
    }

    @Test
    fun theTermsLinkOpensTheTermsOfUse() {
        reachPassword()
        view<TextView>(R.id.terms).performClick()
        // Unlike the in-app web page in Main, the terms link here starts an external ACTION_VIEW
        // intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://campus.example/terms-of-use", intent.dataString)
    }
}
