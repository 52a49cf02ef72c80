package com.pelvazo.campusmanagement.data.model

/**
 * isRead is a var, so equals and hashCode change when toggled.
 */
data class NotificationEntity(
    val id: Int = 0,
    val message: String,
    var isRead: Boolean = false
)
