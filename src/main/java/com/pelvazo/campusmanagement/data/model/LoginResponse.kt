/*
 * Login reply whose optional data field holds the jwt and member as LoginData.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class LoginResponse(
    val success: Boolean,
    val msg: String,
    val data: LoginData?,
    @Json(name = "error_msg") val errorMessage: String?
)
