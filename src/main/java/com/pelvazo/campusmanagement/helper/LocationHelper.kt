package com.pelvazo.campusmanagement.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat

private const val TWO_MINUTES = 2 * 60 * 1000L

fun hasLocationPermissions(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * Whether a new fix beats the last one used: much newer wins, much older loses, otherwise the
 * more accurate one wins, and an equally accurate newer fix from the same provider.
 */
fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
    if (currentBestLocation == null) return true
    val timeDelta = location.time - currentBestLocation.time
    if (timeDelta > TWO_MINUTES) return true
    if (timeDelta < -TWO_MINUTES) return false
    val accuracyDelta = location.accuracy - currentBestLocation.accuracy
    return accuracyDelta < 0 ||
        (timeDelta > 0 && accuracyDelta == 0f) ||
        (timeDelta > 0 && accuracyDelta <= 200 && location.provider == currentBestLocation.provider)
}
