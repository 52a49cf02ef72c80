/*
 * Sends password changes and account activation to the API, keyed by country code and contact
 * number. Both calls switch to Dispatchers.IO and return the response: ValidationResponse for a
 * password update and LoginActivateResponse for activation.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.LoginActivateResponse
import com.pelvazo.campusmanagement.data.model.ValidationResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidationRepository @Inject constructor(private val apiService: ApiService) {

    suspend fun updatePassword(countryCode: String, contactNumber: String, password: String): ValidationResponse = withContext(Dispatchers.IO) {
        return@withContext apiService.updatePassword(countryCode, contactNumber, password)
    }

    suspend fun activateUser(countryCode: String, contactNumber: String, password: String): LoginActivateResponse = withContext(Dispatchers.IO) {
         return@withContext apiService.activateUser(countryCode, contactNumber, password)
    }

}
