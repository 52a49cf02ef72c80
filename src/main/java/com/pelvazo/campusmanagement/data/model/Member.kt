/*
 * Member profile in login replies; @Json maps snake_case keys onto camelCase properties.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class Member(
    val id: Int,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "contact_number") val contactNumber: String
)
