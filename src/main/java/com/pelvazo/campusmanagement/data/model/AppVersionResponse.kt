package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

/**
 * The published app versions from static/js/apps.json.
 */
data class AppVersionResponse(
    @Json(name = "android_version") val androidVersion: String,
    @Json(name = "android_url") val androidUrl: String?,
    @Json(name = "ios_version") val iosVersion: String?
)
