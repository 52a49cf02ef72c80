/*
 * Moshi model of an SOS reply. data, which holds the sos_id, must be present for the reply to
 * parse.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class SOSResponse(
    val success: Boolean,
    val msg: String?,
    val data: SosData,
    @Json(name = "error_msg") val errorMessage: String?
)
