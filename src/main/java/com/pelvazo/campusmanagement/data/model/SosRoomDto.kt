package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * Payload of the alert.sos.room.join socket event.
 */
data class SosRoomDto(
    @Json(name = "sos_id") val sosId: String
)
