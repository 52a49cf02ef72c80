/*
 * Shows the home screen by inflating the homepage layout when the activity is created, with no
 * other setup.
 */
package com.pelvazo.campusmanagement.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvazo.campusmanagement.R

class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homepage)
    }
}
