/*
 * Sets up the signed-in screens and keeps an open SOS visible. onCreate reads the stored JWT,
 * binds the bottom navigation to the nav host and asks for location access. It sets the background
 * task period from the stored SOS frequency: a stored "30" gives 30000 ms, while a missing or
 * non-numeric value such as "30.5" falls back to 60000. It fetches the SOS configuration with the
 * token and saves the SOS flag. If the repository holds an open SOS, it restarts the socket, the
 * foreground service and the blinking frame, and a StopAnimation event from ShareData ends that
 * blinking. Child screens call the four toolbar methods.
 */
package com.pelvazo.campusmanagement.ui.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.pelvazo.campusmanagement.R
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.SosRepository
import com.pelvazo.campusmanagement.databinding.ActivityMainBinding
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.Event
import com.pelvazo.campusmanagement.helper.MySharedPreference
import com.pelvazo.campusmanagement.helper.ShareData
import com.pelvazo.campusmanagement.helper.hasLocationPermissions
import com.pelvazo.campusmanagement.helper.SocketClient
import com.pelvazo.campusmanagement.service.ForegroundService
import com.pelvazo.campusmanagement.ui.home.HomeActivity
import com.pelvazo.campusmanagement.viewModel.SosViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in member's home. Without a stored JWT it hands over to HomeActivity. The toolbar is
 * the screens' own: they switch its back arrow and menu.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Filled by Hilt_MainActivity's context-available listener, which runs inside super.onCreate,
     * so it is ready for the coroutine below.
     */
    @Inject
    lateinit var sosRepository: SosRepository

    @Inject
    lateinit var socketClient: SocketClient

    /**
     * Left unassigned when onCreate returns early for a missing token, so the toolbar methods must
     * not be called in that case.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private val sosViewModel: SosViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreference = MySharedPreference(this)
        val jwt = sharedPreference.getString("JWT")
        if (jwt == null) {
            startActivity(Intent(this, HomeActivity::class.java))
            // The return stops the rest of the setup from running on an activity that is already
            // finishing.
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.bottomNavigationView.setupWithNavController(navController)
        // Each screen opens under the app's name; Terms and Privacy then set their own title.
        navController.addOnDestinationChangedListener { _, _, _ -> binding.toolbar.setTitle(R.string.app_name) }
        // The SOS sends, and streams, the phone's position.
        if (!hasLocationPermissions(this)) {
            // Uses request code 1 and asks for fine and coarse location together.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        }
        binding.sosButton.setOnClickListener { navController.navigate(R.id.nav_emergency_sos_fragment) }
        // The SOS widget opens the app straight on the SOS screen.
        if (intent.getStringExtra("open_sos_fragment") != null) {
            // Only the extra's presence matters; its value is never read.
            navController.navigate(R.id.nav_emergency_sos_fragment)
        }

        // sosFrequency is in seconds.
        Config.BACKGROUND_TASK_FREQUENCY = (sharedPreference.getString("sosFrequency")?.toLongOrNull() ?: 60) * 1000

        // Whether SOS is enabled for this member, read later by the SOS screen.
        sosViewModel.result.observe(this) { result ->
            if (result is Resource.Success) {
                // Only Success writes the flag. Loading and Error leave the last saved value in
                // place.
                sharedPreference.saveBoolean("sosEnabled", result.data.sosEnabled)
            }
        }
        // Called after the observer is attached, and sends the token in Bearer form.
        sosViewModel.getConfigs("Bearer $jwt")

        // An SOS still open from before keeps its socket and location updates going.
        lifecycleScope.launch {
            // Read on the IO dispatcher. A null result means no SOS is open, and nothing below
            // starts.
            val sos = withContext(Dispatchers.IO) { sosRepository.getSos() }
            if (sos != null) {
                socketClient.start()
                ForegroundService.startService(this@MainActivity)
                // Fades the frame from full to 0.3 alpha over 800 ms and back, so one blink lasts
                // 1600 ms, repeating until cleared.
                binding.sosFrame.startAnimation(AlphaAnimation(1f, 0.3f).apply {
                    duration = 800
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                })
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ShareData.data.collect { event ->
                    if (event == Event.StopAnimation) {
                        // Ends the endless blink started for an open SOS; any other event is
                        // ignored here.
                        binding.sosFrame.clearAnimation()
                    }
                }
            }
        }
    }

    fun setBackArrow() {
        binding.toolbar.setNavigationIcon(R.drawable.arrow_back)
        // Routes the press through the back dispatcher so registered back callbacks get it before
        // the activity itself.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    fun unsetBackArrow() {
        binding.toolbar.navigationIcon = null
    }

    fun setMenu() {
        // Clearing first stops repeated calls from stacking duplicate menu items.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.main_menu)
    }

    fun unsetMenu() {
        binding.toolbar.menu.clear()
    }
}
