/*
 * Wraps the campus_visitor_reason list of Reason entries parsed by Moshi.
 */
package com.pelvazo.campusmanagement.data.model

import com.squareup.moshi.Json

data class ReasonData(
    @Json(name = "campus_visitor_reason")
    val campusVisitorReason: List<Reason>
)
