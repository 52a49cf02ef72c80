/*
 * Fetches the latest app version record from the API on the IO dispatcher and wraps the outcome in
 * a Result rather than throwing. A successful response with a body becomes success. A missing
 * body, a non-2xx status or any thrown exception becomes failure, and the last two are also logged
 * through logError.
 */
package com.pelvazo.campusmanagement.data.repo

import android.util.Log
import com.pelvazo.campusmanagement.data.model.AppVersionResponse
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRepository @Inject constructor(
    private val apiService: ApiService
) {
    suspend fun getAppUpdate(): Result<AppVersionResponse> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getUpdatedAppVersion()
            if (response.isSuccessful) {
                val appResponse = response.body()
                if (appResponse != null) {
                    Result.success(appResponse)
                } else {
                    Result.failure(Exception("Was unable to fetch app update"))
                }
            } else {
                // errorBody() is read only for this log line; the returned failure carries just
                // the status code.
                logError("HTTP error ${response.code()}: ${response.errorBody()?.string()}")
                Result.failure(Exception("HTTP error: ${response.code()}"))
            }
        } catch (e: Exception) {
            logError("Exception fetching an app update: ${e.message}")
            Result.failure(e)
        }
    }

    private val tag = "AppRepository"

    private fun logError(message: String) {
        Log.e(tag, message)
    }
}
