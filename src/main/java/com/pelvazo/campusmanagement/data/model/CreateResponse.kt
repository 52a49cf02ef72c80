/*
 * Holds a create reply parsed by Moshi; @Json maps the snake_case keys site_name and error_msg.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class CreateResponse(
    val success: Boolean,
    val msg: String,
    @Json(name = "site_name") val siteName: String,
    val qr: String,
    val data: CreateData,
    @Json(name = "error_msg") val errorMessage: String?
)
