package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * Payload of the alert.sos.location socket event.
 */
data class SosLocationDto(
    @Json(name = "sos_id") val sosId: String,
    @Json(name = "gps_lat") val gpsLat: Double,
    @Json(name = "gps_long") val gpsLong: Double,
    val timestamp: String
)
