package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * data is null when the alert is unknown; its status is "Completed" once the campus closes it.
 */
data class SosAlertResponse(
    val success: Boolean,
    val data: SosAlertData?,
    @Json(name = "error_msg") val errorMessage: String?
)
