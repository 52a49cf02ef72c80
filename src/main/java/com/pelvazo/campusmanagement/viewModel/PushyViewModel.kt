/*
 * Registers a Pushy device ID for the user identified by the JWT and reports the outcome as
 * LiveData. setPushyId posts Loading, calls the repository on the IO dispatcher in viewModelScope,
 * then posts Success with the full ValidationResponse, Error with its errorMessage when success is
 * false, or Error with the exception's message.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.ValidationResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.PushyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class PushyViewModel @Inject constructor(
    private val pushyRepository: PushyRepository
) : ViewModel() {

    /**
     * Every setPushyId call writes to this one holder, so with overlapping calls observers see
     * whichever result is posted last.
     */
    private val pushyResult = MutableLiveData<Resource<ValidationResponse>>()
    val result: LiveData<Resource<ValidationResponse>> get() = pushyResult

    fun setPushyId(
        jwt: String,
        pushyId: String
    ) {
        pushyResult.postValue(Resource.Loading)
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = pushyRepository.setPushyId(jwt, pushyId)
                if (response.success) {
                    pushyResult.postValue(Resource.Success(response))
                } else {
                    pushyResult.postValue(Resource.Error(response.errorMessage))
                }
            } catch (e: Exception) {
                // Any exception from the repository call becomes an Error state instead of
                // escaping the coroutine.
                pushyResult.postValue(Resource.Error(e.message ?: "An error occurred"))
            }
        }
    }
}
