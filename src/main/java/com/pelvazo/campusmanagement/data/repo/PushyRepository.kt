/*
 * Sends a device registration ID with the JWT to the backend, running the network call on the IO
 * dispatcher so callers can suspend from the main thread.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.ValidationResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushyRepository @Inject constructor(private val apiService: ApiService) {

    suspend fun setPushyId(
        jwt: String,
        registrationID: String
    ): ValidationResponse = withContext(Dispatchers.IO) {
        return@withContext apiService.updatePushyId(jwt, registrationID)
    }

}
