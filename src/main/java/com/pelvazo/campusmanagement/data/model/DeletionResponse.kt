/*
 * Moshi-parsed delete reply; only errorMessage, read from error_msg, may be null.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class DeletionResponse(
    val msg: String,
    val success: Boolean,
    @Json(name = "error_msg")
    val errorMessage: String?
)
