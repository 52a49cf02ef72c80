package com.pelvazo.campusmanagement.ui.registration

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import com.pelvazo.campusmanagement.R

@AndroidEntryPoint
class RegistrationActivity : Hilt_RegistrationActivity() {

    // Navigation controller to go to different fragments
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Only display the back button in the toolbar of the registration activity
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The title is hidden above, so this icon is all the toolbar shows.
        toolbar.setNavigationIcon(R.drawable.arrow_back)

        // Get the navigation host fragment
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.registration_nav_host_fragment) as NavHostFragment
        // Get the navigation controller for the navigation host fragment
        navController = navHostFragment.navController

        // Handles going back to a previous fragment when back button is pressed
        toolbar.setNavigationOnClickListener {
            // R.id.HomeActivity must be a destination reachable from the registration graph;
            // navigate() throws IllegalArgumentException otherwise.
            if (!navController.navigateUp()) {
                // If navigateUp() returns false, it means there are no more fragments in the back stack
                // and we navigate back to the home activity
                navController.navigate(R.id.HomeActivity)
            }
        }
    }
}
