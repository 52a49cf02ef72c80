package com.pelvazo.campusmanagement.helper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvazo.campusmanagement.data.repo.NotificationRepository
import com.pelvazo.campusmanagement.viewModel.NotificationViewModel

class NotificationViewModelFactory(private val repository: NotificationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationViewModel(repository) as T
}
