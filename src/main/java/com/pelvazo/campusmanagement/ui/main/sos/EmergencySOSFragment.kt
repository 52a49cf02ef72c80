package com.pelvazo.campusmanagement.ui.main.sos

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.model.SosData
import com.pelvazo.campusmanagement.data.model.SosRoomDto
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.SosRepository
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.MoshiWrapper
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.SocketClient
import com.pelvazo.campusmanagement.service.ForegroundService
import com.pelvazo.campusmanagement.ui.main.MainActivity
import com.pelvazo.campusmanagement.viewModel.LocationViewModel
import com.pelvazo.campusmanagement.viewModel.SosViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class EmergencySOSFragment : Hilt_EmergencySOSFragment() {
    private lateinit var subtitle: TextView // Declare as a member variable
    private lateinit var title: TextView // Declare as a member variable
    private lateinit var imageSos: FrameLayout // Declare as a member variable
    private lateinit var description: TextView // Declare as a member variable
    val locationViewModel: LocationViewModel by activityViewModels()
    private val sosViewModel: SosViewModel by activityViewModels() // Declare the SosViewModel
    private var isSOSEnabled = false
    private lateinit var sharedPreference: MySharedPreference
    var jwtToken: String = ""
    var isSosButtonPressed = false
    @Inject lateinit var socketClient: SocketClient // Inject SocketClient using Hilt
    @Inject lateinit var sosRepository: SosRepository // Inject the SosRepository
    lateinit var btnSos: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_emergency_sos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreference = MySharedPreference(requireContext())

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back always goes to the main fragment, popping up to and including it so only
                // one instance stays on the stack.
                override fun handleOnBackPressed() {
                    // Get the foreground started status
                    val foregroundStarted =
                        sharedPreference.getBoolean("FOREGROUND_STARTED")
                    // If foreground service is not started, stop it and end the socket client
                    if (!foregroundStarted) {
                        // With no SOS sent, the service and socket started for this screen are
                        // shut down before leaving.
                        ForegroundService.stopService(requireContext())
                        socketClient.end()
                    }

                    // Navigate to the desired destination (e.g., main fragment)
                    findNavController().navigate(
                        R.id.nav_main_fragment, // ID of your main fragment destination
                        null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.nav_main_fragment, true)
                            .build()
                    )
                }
            }
        )

        (activity as MainActivity).setBackArrow()
        // Stored as a ready-made Authorization header value.
        jwtToken = "Bearer " + sharedPreference.getString("JWT")

        btnSos = view.findViewById(R.id.btnSOS)

        Log.d( "CampusManagement", "EmergencySOSFragment Last known location: ${Config.GPS_LAT}, ${Config.GPS_LONG}")

        // Initialize and assign views to the member variables
        this.title = view.findViewById(R.id.title)
        this.subtitle = view.findViewById(R.id.subtitle)
        this.description = view.findViewById(R.id.description)
        this.imageSos = view.findViewById(R.id.sos_button_container)

        // Retrieve SOS enabled status from shared preferences
        isSOSEnabled = sharedPreference.getBoolean("sosEnabled")

        // When SOS is disabled, only the heading and subtitle show and the button container is
        // hidden.
        if (!isSOSEnabled) {
            this.title.text = getString(R.string.emergency_sos)
            this.title.textSize = 36f
            // Set title text color to black
            this.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            this.subtitle.visibility = View.VISIBLE
            this.description.visibility = View.GONE
            this.imageSos.visibility = View.GONE
        } else {

            // Looks up a stored SOS off the main thread, while this view exists. The socket and
            // foreground service start only when none exists; otherwise a second SOS is blocked.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val sos = sosRepository.getSos()
                // Back on the main thread because the button and the toast are touched here.
                withContext(Dispatchers.Main) {
                    if (sos == null) {
                        // Socket client start
                        socketClient.start()

                        // Start location updates
                        try {
                            // A failure here is logged so the screen stays usable without location
                            // updates.
                            ForegroundService.startService(requireContext())
                        } catch (e: Exception) {
                            Log.e("CampusManagement", "Error starting location updates: ${e.message}")
                        }
                    } else {
                        Log.d("CampusManagement", "Sos already exists: ${sos.sosId}")
                        btnSos.isEnabled = false
                        isSosButtonPressed = true
                        Toast.makeText(requireContext(), "SOS is Active", Toast.LENGTH_LONG).show()
                    }
                }
            }

        }



        // Handle button click
        btnSos.setOnClickListener {
            // disable button
            btnSos.isEnabled = false
            // The button stays disabled until showError runs, which prevents duplicate sends.
            isSosButtonPressed = true
            // 1. Vibration feedback
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                // VibrationEffect needs API 26. Older devices use the plain 50 ms vibrate call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    vibrator.vibrate(50)
                }
            }

            // Clears the stored SOS before posting; the new id is stored only after the send
            // succeeds.
            sosViewModel.removeSos()

            // Send SOS via API Post
            // Launch a coroutine to call the suspend function
            CoroutineScope(Dispatchers.IO).launch {
                // Wait a second before sending the SOS
                delay(1000)
                // The coordinates are read from Config after the one-second delay, so they reflect
                // any update made during that wait.
                locationViewModel.sendSOS(
                    jwtToken,
                    Config.GPS_LAT.toString(),
                    Config.GPS_LONG.toString(),
                    "Button"
                )
            }

        }

        // Observe the result from the ViewModel
        // Bound to the view lifecycle so results are not delivered to a destroyed view. Success
        // stores the SOS and then navigates.
        locationViewModel.result.observe(viewLifecycleOwner) { result ->
        when (result) {
            is Resource.Success -> {
                // Success
                handleSOSSentSuccess(view = view, sosData = result.data.data)
            }
            is Resource.Error -> {
                // Error
                showError(result.message)
            }
            is Resource.Loading -> {
                // Loading
                showLoading()
            }
        }
    }
    }

    private fun handleSOSSentSuccess(view: View, sosData: SosData) {
        Log.d("CampusManagement", "SOS sent successfully: ${sosData.sosId}")
        // Store the sosId in Room and mark the foreground service as started
        val sosRoomDto = SosRoomDto(sosId = sosData.sosId)
        // The stored id is what getSos() finds on the next visit, so the button opens disabled
        // while this SOS stays active.
        sosViewModel.insertSos(sosId = sosData.sosId) // Insert the SOS into Room
        // Once an SOS has been sent, this flag makes both the back handler and onDestroy leave the
        // foreground service and socket running.
        sharedPreference.saveBoolean("FOREGROUND_STARTED", true)
        // Joins the socket room for this SOS id; the socket was started in onViewCreated when no
        // SOS existed.
        socketClient.emitEvent(
            "alert.sos.room.join",
            MoshiWrapper().toJson(SosRoomDto::class.java, sosRoomDto)
        )

        // Navigation to the confirmation screen waits 1000 ms after success.
        view.postDelayed({
            val navController = Navigation.findNavController(view)
            navController.navigate(R.id.action_emergency_sos_to_confirmation)
        }, 1000) // Delay of 1000ms
    }

    private fun showError(message: String?) {
        // Re-enables the button after a failed send so the user can press it again.
        btnSos.isEnabled = true
        Log.e("CampusManagement", "show error message: $message")
    }

    private fun showLoading() {
        Log.e("CampusManagement", "show loading")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the foreground service unless an SOS keeps it running
        try {
            val foregroundStarted =
                sharedPreference.getBoolean("FOREGROUND_STARTED")
            // The try also covers sharedPreference never having been set, because the view was
            // never created, and the fragment being detached from its context.
            if (!foregroundStarted) {
                ForegroundService.stopService(requireContext())
                socketClient.end() // End the socket client connection
            }
        } catch (e: Exception) {
            Log.e("CampusManagement", "Error stopping location updates: ${e.message}")
        }
    }
}
