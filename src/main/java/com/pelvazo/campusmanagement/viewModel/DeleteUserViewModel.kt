/*
 * Deletes an account through DeleteUserRepository and reports progress through a single LiveData.
 * deleteAccount posts Loading, then runs the request on the IO dispatcher and posts Success or
 * Error. Because the same LiveData is reused across calls, it keeps the last outcome, and a new
 * observer of result receives that outcome immediately.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.DeletionResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.DeleteUserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteUserViewModel @Inject constructor(
    private val deleteUserRepository: DeleteUserRepository,
) : ViewModel() {

    private val accountResult: MutableLiveData<Resource<DeletionResponse>> = MutableLiveData()


    fun deleteAccount(jwt: String) {
        // postValue is needed because later posts come from a background thread. If the request
        // finishes before the main thread handles this post, only the newer value may be
        // delivered.
        accountResult.postValue(Resource.Loading)
        // The request belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            try {
                val response = deleteUserRepository.deleteAccount(jwt)

                if (response.success) {
                    accountResult.postValue(Resource.Success(response))
                } else {
                    accountResult.postValue(Resource.Error(response.errorMessage))
                }

            } catch (ex: Exception) {
                accountResult.postValue(Resource.Error(ex.message ?: "An error occurred"))
            }
        }
    }

    /**
     * Exposes accountResult as read-only LiveData so that only deleteAccount can post to it.
     */
    val result: LiveData<Resource<DeletionResponse>>
        get() = accountResult


}
