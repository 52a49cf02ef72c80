/*
 * Moshi model carrying a success flag, with optional message and error text.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class ValidationResponse(
    val success: Boolean,
    val msg: String?,
    @Json(name = "error_msg") val errorMessage: String?
)
