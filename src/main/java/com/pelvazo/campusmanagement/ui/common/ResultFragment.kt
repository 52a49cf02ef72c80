package com.pelvazo.campusmanagement.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.pelvazo.campusmanagement.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * "Number not registered": sign-in (process LOGIN) and sign-up (REGISTER) land here when the
 * server refuses to send an OTP; back leads to the screen that sent the number.
 */
@AndroidEntryPoint
class ResultFragment : Hilt_ResultFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val process = arguments?.getString("process")
        val btnBack = view.findViewById<Button>(R.id.btnBack)
        btnBack.setOnClickListener {
            Navigation.findNavController(view).navigate(
                if (process == "LOGIN") R.id.action_results_to_sign_in else R.id.action_results_to_sign_up
            )
        }
        // Back does what the BACK button does, while this screen shows.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    btnBack.performClick()
                }
            })
    }
}
