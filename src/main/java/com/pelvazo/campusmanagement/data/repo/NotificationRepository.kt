/*
 * Wraps a notification DAO as a singleton. Insert, update and clear-all are suspend calls passed
 * straight through, while reads come back as observable streams: LiveData for the full list and a
 * Flow for unread items.
 */
package com.pelvazo.campusmanagement.data.repo

import androidx.lifecycle.LiveData
import com.pelvazo.campusmanagement.data.dao.NotificationDao
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class NotificationRepository @Inject constructor(private val notificationDao: NotificationDao) {
    suspend fun insert(message: NotificationEntity) {
        notificationDao.insert(message)
    }

    suspend fun deleteAll() {
        notificationDao.deleteAll()
    }

    suspend fun updateNotification(notificationEntity: NotificationEntity) {
        notificationDao.update(notificationEntity)
    }

    /**
     * Asks the DAO again on each call, so each observer gets its own LiveData.
     */
    fun getNotifications(): LiveData<List<NotificationEntity>> {
        return notificationDao.getNotifications()
    }

    /**
     * Fetched once when the repository is built, so every collector shares this one Flow instance.
     */
    val unreadNotifications: Flow<List<NotificationEntity>> = notificationDao.getUnreadNotifications()
}
