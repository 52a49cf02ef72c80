/*
 * Creates visitor codes and lists visitor requests by forwarding to ApiService on the IO
 * dispatcher, passing the caller's JWT with each call. Neither method catches errors, so any
 * exception from the service call reaches the caller.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.CreateResponse
import com.pelvazo.campusmanagement.data.model.VisitorCodeResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateCodeRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun createVisitorCode(
        jwt: String,
        countryCode: String,
        contactNumber: String,
        firstName: String,
        lastName: String,
        visitorReason: String
    ): CreateResponse = withContext(Dispatchers.IO) {
        apiService.createCode(
            jwt,
            countryCode,
            contactNumber,
            firstName,
            lastName,
            visitorReason
        )
    }

    suspend fun getVisitorRequests(jwt: String): VisitorCodeResponse =
        withContext(Dispatchers.IO) {
            // The task name is fixed to "get_requests", so callers supply only the token.
            apiService.getRequests(
                jwt,
                "get_requests"
            )
        }
}
