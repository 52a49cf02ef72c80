/*
 * Hosts the login navigation graph under a toolbar whose back arrow moves up through that graph.
 * onCreate has to set the layout before it looks up the toolbar and the NavHostFragment, because
 * both come from that layout. The controller taken from the host is kept in a field for the
 * arrow's listener.
 */
package com.pelvazo.campusmanagement.ui.login

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelvazo.campusmanagement.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.arrow_back)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        toolbar.setNavigationOnClickListener {
            // navigateUp returns false when there is nothing to go up to, for example on the
            // graph's start destination. In that case the arrow navigates to the HomeActivity
            // destination instead of doing nothing.
            if (!navController.navigateUp()) {
                navController.navigate(R.id.HomeActivity)
            }
        }
    }
}
