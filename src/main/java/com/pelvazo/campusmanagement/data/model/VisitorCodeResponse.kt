/*
 * Envelope for getRequests: success flag, message, visitor list and nullable error_msg.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class VisitorCodeResponse(
    val success: Boolean,
    val msg: String,
    val data: List<VisitorCode>,
    @Json(name = "error_msg")
    val errorMessage: String?
)
