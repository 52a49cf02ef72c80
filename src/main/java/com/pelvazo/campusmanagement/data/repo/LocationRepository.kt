/*
 * Sends SOS alerts with GPS coordinates and a source label, and queries an alert's status by id.
 * Each call is forwarded to ApiService on the IO dispatcher.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.SOSResponse
import com.pelvazo.campusmanagement.data.model.SosAlertResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationRepository @Inject constructor(
    private val apiService: ApiService
) {
    /**
     * Latitude and longitude arrive as strings and go to the service unchanged, with no parsing
     * here.
     */
    suspend fun sendSOS(
        jwt: String,
        gpsLat: String,
        gpsLong: String,
        source: String
    ): SOSResponse = withContext(Dispatchers.IO) {
        apiService.sendSOS(jwt, gpsLat, gpsLong, source)
    }

    /**
     * The task value comes from the caller, unlike the fixed task string used for visitor
     * requests.
     */
    suspend fun getAlertStatus(
        jwt: String,
        sosId: String,
        task: String
    ): SosAlertResponse = withContext(Dispatchers.IO) {
        apiService.getSOSStatus(jwt, sosId, task)
    }
}
