package com.pelvazo.campusmanagement.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The SOS that is still open; its row is deleted when the campus completes the alert.
 */
@Entity(tableName = "sos")
data class SosEntity(
    @PrimaryKey val sosId: String,
    val gpsLat: String,
    val gpsLong: String,
    val isActive: Boolean
)
