/*
 * Asks the backend to send an OTP SMS to the number made from the country code and contact number,
 * switching to Dispatchers.IO so the call runs off the caller's thread.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.SMSResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SMSRepository @Inject constructor(private val apiService: ApiService) {

    suspend fun sendOTP(countryCode: String, contactNumber: String): SMSResponse = withContext(Dispatchers.IO) {
        return@withContext apiService.sendSMS(countryCode, contactNumber)
    }
}
