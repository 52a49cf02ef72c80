package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * sosEnabled says whether the campus has SOS switched on for this member.
 */
data class CampusConfigResponse(
    val success: Boolean,
    @Json(name = "sos_enabled") val sosEnabled: Boolean = false,
    @Json(name = "error_msg") val errorMessage: String?
)
