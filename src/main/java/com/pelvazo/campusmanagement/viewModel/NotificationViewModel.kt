/*
 * Exposes notifications held by NotificationRepository to the UI and forwards inserts, updates and
 * a bulk delete to it. Unread notifications come as a Flow captured once at construction, the full
 * list as LiveData from the repository. insertMessage and deleteAllMessages launch in
 * viewModelScope, while updateNotification is a suspend function the caller must run from a
 * coroutine.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import com.pelvazo.campusmanagement.data.repo.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(private val repository: NotificationRepository) :
    ViewModel() {
    /**
     * Read once when the view model is built, so every getUnReadNotifications call returns this
     * same Flow.
     */
    private val unReadNotifications: Flow<List<NotificationEntity>> = repository.unreadNotifications

    fun getUnReadNotifications(): Flow<List<NotificationEntity>> {
        return unReadNotifications
    }

    fun insertMessage(message: String) {
        viewModelScope.launch {
            // Only the message is passed; any other entity fields take their constructor defaults.
            repository.insert(NotificationEntity(message = message))
        }
    }

    fun deleteAllMessages() {
        viewModelScope.launch {
            repository.deleteAll()
        }
    }

     suspend fun updateNotification(notificationEntity: NotificationEntity) {
        repository.updateNotification(notificationEntity)
    }

    /**
     * Asks the repository on every call instead of caching, unlike the unread Flow.
     */
    fun getAllNotifications(): LiveData<List<NotificationEntity>> {
        return repository.getNotifications()
    }
}
