/*
 * Registers the device with Pushy, sends the new ID to the server with the stored JWT, and saves
 * the ID in Config only after the server accepts it. Each attempt covers both steps under one
 * 30-second timeout. Any failure, including a server rejection, leads to another attempt, up to
 * three in all. The call returns at once and reports its result only through the log.
 */
package com.pelvazo.campusmanagement

import android.content.Context
import android.util.Log
import com.pelvazo.campusmanagement.data.repo.PushyRepository
import com.pelvazo.campusmanagement.helper.Config
import com.pelvazo.campusmanagement.helper.MySharedPreference
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import me.pushy.sdk.Pushy

class PushNotificationRegister @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pushyRepository: PushyRepository
) {
    /**
     * The lazy delegate creates the preferences only on first use, which happens inside the
     * background coroutine.
     */
    private val sharedPreference by lazy { MySharedPreference(context) }

    companion object {
        private const val TIMEOUT_MS = 30000L // 30 seconds
        private const val MAX_RETRIES = 3
        /**
         * This is the base wait; the real wait grows with each failed attempt.
         */
        private const val RETRY_DELAY_MS = 5000L // 5 seconds
    }

    fun registerForPushNotifications() {
        // A new scope not tied to any lifecycle is created on each call, so repeated calls run in
        // parallel and nothing cancels them.
        CoroutineScope(Dispatchers.IO).launch {
            var retryCount = 0
            var success = false

            // The loop stops on the first success, or after three failed attempts.
            while (retryCount < MAX_RETRIES && !success) {
                try {
                    withTimeout(TIMEOUT_MS) {
                        Log.d("PushyRegistration", "Attempt ${retryCount + 1} of ${MAX_RETRIES}")

                        // Try to register for PushyID
                        val registrationID = Pushy.register(context)
                        Log.d("PushyRegistration", "Successfully registered with ID: $registrationID")

                        // Update PushyID on server
                        val serverUpdateSuccess = updatePushyIdOnServer(registrationID)

                        if (!serverUpdateSuccess) {
                            // Throwing here sends a server rejection to the generic catch below,
                            // so it is retried like any other error.
                            throw Exception("Failed to update Pushy ID on server")
                        }

                        // The ID is stored only after the server confirms it, so Config never
                        // holds an ID the server has refused.
                        Config.PUSHY_ID = registrationID
                        success = true
                        Log.d("PushyRegistration", "Registration completed successfully")
                    }
                } catch (e: TimeoutCancellationException) {
                    Log.e("PushyRegistration", "Registration timed out on attempt ${retryCount + 1}")
                    // retryCount goes up before the wait, so the waits are 10, 15 and 20 seconds.
                    // The last wait still happens after the final attempt, before the failure is
                    // logged.
                    retryCount++
                    delay(RETRY_DELAY_MS * (retryCount + 1))
                } catch (e: Exception) {
                    Log.e("PushyRegistration", "Error during registration: ${e.message}")
                    retryCount++
                    delay(RETRY_DELAY_MS * (retryCount + 1))
                }
            }

            if (!success) {
                Log.e("PushyRegistration", "Failed to register after $MAX_RETRIES attempts")
            }
        }
    }

    /**
     * Returns false instead of throwing, so the caller decides whether to try again.
     */
    private suspend fun updatePushyIdOnServer(registrationID: String): Boolean {
        return try {
            val jwt = sharedPreference.getString("JWT")

            // Without a JWT, every attempt fails here, so all three attempts are used up.
            if (jwt == null) {
                Log.e("PushyRegistration", "JWT token not found")
                return false
            }

            val jwtToken = "Bearer $jwt"
            val response = pushyRepository.setPushyId(jwtToken, registrationID)

            if (response.success) {
                Log.d("PushyRegistration", "PushyID updated on server: $registrationID")
                true
            } else {
                Log.e("PushyRegistration", "Failed to update Pushy ID: ${response.errorMessage}")
                false
            }

        } catch (e: Exception) {
            Log.e("PushyRegistration", "Failed to update Pushy ID: ${e.message}")
            false
        }
    }
}
