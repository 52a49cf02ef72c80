/*
 * Holds one visitor request as decoded by Moshi, where each @Json annotation maps a snake_case key
 * to a camelCase property and all nine fields are non-null Strings.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class VisitorCode(
    val code: String,
    @Json(name = "created_date")
    val createdDate: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "full_name")
    val fullName: String,
    val status: String,
    @Json(name = "visit_reason")
    val visitReason: String,
    @Json(name = "contact_number")
    val contactNumber: String,
    @Json(name = "expiry_date")
    val expiryDate: String
)
