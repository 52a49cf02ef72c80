/*
 * Moshi model pairing a code with a first and last name and with expiry and creation dates, all
 * kept as strings.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class CreateData(
    val code: String,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "expiry_date") val expiryDate: String,
    @Json(name = "created_date") val createdDate: String
)
