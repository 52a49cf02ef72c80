/*
 * Room row in the notifications table; the default id of 0 lets Room generate the key on insert.
 */
package com.pelvazo.campusmanagement.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val message: String,
    var isRead: Boolean = false
)
