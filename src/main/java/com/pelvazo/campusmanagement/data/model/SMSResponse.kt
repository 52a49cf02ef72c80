package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * On success msg carries the SMS text, whose first run of digits is the OTP.
 */
data class SMSResponse(
    val success: Boolean,
    val msg: String,
    @Json(name = "error_msg") val errorMessage: String?
)
