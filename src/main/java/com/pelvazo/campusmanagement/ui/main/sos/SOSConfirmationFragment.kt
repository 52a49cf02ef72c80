/*
 * Shows a confirmation screen after an SOS and closes it after a short countdown or a button tap.
 * onViewCreated blocks back presses, wires the close button and starts a coroutine that rewrites
 * the message once per second. Both the button and the end of the countdown navigate to
 * R.id.MainActivity and finish the activity. The countdown Job is kept in a field so the button
 * and onDestroyView can cancel it.
 */
package com.pelvazo.campusmanagement.ui.main.sos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.pelvazo.campusmanagement.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SOSConfirmationFragment : Fragment() {

    private lateinit var autoCloseMessageTextView: TextView
    private var countdownJob: Job? = null
    /**
     * Starting value of the countdown; with 3 the message reads 3, then 2, then 1, about a second
     * apart, so the screen closes roughly three seconds after it opens.
     */
    private val countdownSeconds = 3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sos_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable the back button logic
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            object : OnBackPressedCallback(true) {
                // The callback is registered with the activity as its lifecycle owner, so back
                // presses stay swallowed until the activity is destroyed, not only while this view
                // exists.
                override fun handleOnBackPressed() {
                    // Do nothing to disable back button
                }
            }
        )

        autoCloseMessageTextView =
            view.findViewById(R.id.auto_close_message)
        val closeButton = view.findViewById<Button>(R.id.close_button)

        // Navigation options to close the entire stack
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_main_fragment, true)
            .build()

        closeButton.setOnClickListener {
            countdownJob?.cancel()
            findNavController().navigate(R.id.MainActivity)
            requireActivity().finish()
        }

        // Start the auto-close countdown
        startAutoCloseCountdown(navOptions)
    }

    private fun startAutoCloseCountdown(navOptions: NavOptions) {
        autoCloseMessageTextView.text = getString(
            R.string.auto_close_template,
            countdownSeconds.toString()
        )

        // The scope is not tied to the fragment lifecycle, so only the cancel calls in the click
        // listener and onDestroyView stop it; the first pass repeats the text set just above.
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            for (i in countdownSeconds downTo 1) {
                autoCloseMessageTextView.text = getString(
                    R.string.auto_close_template,
                    i.toString()
                )
                delay(1000)
            }
            // Skipped if the job was cancelled; a cancel during delay ends the loop with a
            // CancellationException before this point is reached.
            if (isActive) {
                findNavController().navigate(R.id.MainActivity)
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it does not write to the destroyed view or navigate after the
        // view is gone.
        countdownJob?.cancel()
    }

}
