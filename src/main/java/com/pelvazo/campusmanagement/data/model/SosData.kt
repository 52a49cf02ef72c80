/*
 * Holds the server's sos_id, read from JSON into sosId as text.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class SosData(
    @Json(name = "sos_id") val sosId: String
)
