/*
 * Fetches visitor reasons for a contact number from the API, authorised by the JWT;
 * withContext(Dispatchers.IO) moves the call off the caller's thread before the response is
 * returned.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.ReasonResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReasonRepository @Inject constructor(private val apiService: ApiService) {

    suspend fun getReasons(jwt: String, contactNumber: String): ReasonResponse = withContext(Dispatchers.IO) {
        return@withContext apiService.getVisitorReasons(jwt, contactNumber)
    }
}
