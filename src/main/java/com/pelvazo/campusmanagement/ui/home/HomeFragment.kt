/*
 * Offers the first choice between logging in and signing up. After the view is inflated,
 * onViewCreated sets the system back button to close the hosting activity and binds each button to
 * a navigation action. Both buttons finish the current activity right after navigating. Sign-up
 * also passes a bundle whose "process" key holds "signUp".
 */
package com.pelvazo.campusmanagement.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pelvazo.campusmanagement.R

class HomeFragment : Fragment() {

    private lateinit var btnLogin: Button

    private lateinit var btnSignUp: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is owned by the activity, not the fragment's view, so it stays registered
        // for the activity's whole lifetime. Back closes the activity instead of popping a back
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

        btnLogin = view.findViewById(R.id.btnLogin)
        btnSignUp = view.findViewById(R.id.btnSignUp)

        btnLogin.setOnClickListener {
            Navigation.findNavController(view).navigate(
                R.id.action_HomeActivity_to_LoginActivity
            )
            // The home activity is closed once the navigation has been issued, so it is not kept
            // beneath the login destination.
            requireActivity().finish()
        }

        btnSignUp.setOnClickListener {
            // The registration destination receives "process" = "signUp", while the login action
            // passes no arguments at all.
            val bundle = Bundle().apply {
                putString("process", "signUp")
            }

            Navigation.findNavController(view)
                .navigate(
                    R.id.action_HomeActivity_to_RegistrationActivity,
                    bundle
                )
            requireActivity().finish()
        }
    }
}
