/*
 * Runs the app version check for a screen. getAppUpdate publishes Loading, then publishes the
 * repository's outcome as Success or Error through the read-only result LiveData.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.AppVersionResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AppViewModel @Inject constructor(
    private val repository: AppRepository
) : ViewModel() {

    private val updateResult = MutableLiveData<Resource<AppVersionResponse>>()
    /**
     * Observers get the read-only type; only this class writes to it.
     */
    val result: LiveData<Resource<AppVersionResponse>> get() = updateResult

    /**
     * Asks for the published app versions; a failure carries the repository's message.
     */
    fun getAppUpdate() {
        // Set synchronously, so observers see Loading before the request starts.
        updateResult.value = Resource.Loading
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so both callbacks can set value directly.
            repository.getAppUpdate()
                .onSuccess { updateResult.value = Resource.Success(it) }
                .onFailure { updateResult.value = Resource.Error(it.message, it) }
        }
    }
}
