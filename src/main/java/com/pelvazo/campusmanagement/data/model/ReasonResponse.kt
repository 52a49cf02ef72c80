/*
 * Moshi model of a reason reply. data is non-null, so JSON that lacks it fails to parse.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class ReasonResponse(
    val success: Boolean,
    val msg: String?,
    val data: ReasonData,
    @Json(name = "error_msg") val errorMessage: String?
)
