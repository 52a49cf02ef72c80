/*
 * Fetches visitor reasons for a contact number through the repository and publishes the outcome as
 * a Resource on one LiveData: Loading first, then either Success with the response or Error with a
 * message. Observers read result while getVisitorReasons writes into the backing field from a
 * background coroutine.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.ReasonResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.ReasonRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReasonViewModel @Inject constructor(
    private val reasonRepository: ReasonRepository
) : ViewModel() {

    private val reasonResult = MutableLiveData<Resource<ReasonResponse>>()

    val result: LiveData<Resource<ReasonResponse>>
        get() = reasonResult


    fun getVisitorReasons(jwt : String , contactNumber: String) {
        reasonResult.postValue(Resource.Loading)

        // Runs on the IO dispatcher, so every update uses postValue rather than setting value
        // directly.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = reasonRepository.getReasons(jwt,contactNumber)
                if (result.success) {
                    reasonResult.postValue(Resource.Success(result))
                }
                else {
                    reasonResult.postValue(Resource.Error(result.errorMessage))
                }
            } catch (ex : Exception) {
                reasonResult.postValue(Resource.Error(ex.message ?: "An error occurred"))
            }
        }
    }

}
