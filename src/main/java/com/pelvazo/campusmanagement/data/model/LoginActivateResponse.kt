/*
 * Activation reply that carries jwt, member and site settings at top level, whereas LoginResponse
 * nests them inside LoginData.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class LoginActivateResponse(
    val success: Boolean,
    val msg: String,
    val jwt: String,
    @Json(name = "sos_frequency")
    val sosFrequency: String?,
    @Json(name = "site_logo")
    val siteLogo: String?,
    val member: Member?,
    @Json(name = "error_msg") val errorMessage: String?
)
