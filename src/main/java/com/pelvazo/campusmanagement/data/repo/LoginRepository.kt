/*
 * Sends country code, contact number and password to ApiService's login call on the IO dispatcher
 * and returns its LoginResponse; exceptions propagate to the caller.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.LoginResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun loginUser(countryCode: String, contactNumber: String, password: String): LoginResponse = withContext(Dispatchers.IO) {
        apiService.loginUser(countryCode, contactNumber, password)
    }
}
