/*
 * Payload of LoginResponse.data; member is non-null here, so Moshi rejects a reply that lacks it.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class LoginData(
    val jwt: String,
    val member: Member,
    @Json(name = "sos_frequency")
    val sosFrequency: String?,
    @Json(name = "site_logo")
    val siteLogo: String?,
    @Json(name = "error_msg") val errorMessage: String?
)
