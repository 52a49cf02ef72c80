/*
 * Moshi-parsed OTP verification reply; the snake_case keys temp_jwt and error_msg map to camelCase
 * properties.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class VerifyOtpResponse(
    val success: Boolean,
    val msg: String?,
    @Json(name = "temp_jwt") val tempJwt: String?,
    @Json(name = "error_msg") val errorMessage: String?
)
