/*
 * Requests account deletion for the given JWT through ApiService on the IO dispatcher and returns
 * its DeletionResponse; exceptions from the call are not caught here.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.model.DeletionResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun deleteAccount(jwt: String): DeletionResponse = withContext(Dispatchers.IO) {
        apiService.deleteUserAccount(jwt)
    }
}
