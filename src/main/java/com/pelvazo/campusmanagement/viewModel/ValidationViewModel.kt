/*
 * Runs a password update and a user activation through the injected repository and exposes each
 * outcome as its own LiveData stream. Each call first publishes Loading, then on an IO coroutine
 * tied to the ViewModel's lifetime publishes Success with the whole response or Error with a
 * message. The two streams are independent, so each observer sees only its own operation.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.LoginActivateResponse
import com.pelvazo.campusmanagement.data.model.ValidationResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.ValidationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ValidationViewModel @Inject constructor(
    private val validationRepository: ValidationRepository
) : ViewModel() {

    /**
     * Written with postValue rather than setValue because results arrive on an IO thread; the
     * read-only result getter keeps observers from writing.
     */
    private val validationResult = MutableLiveData<Resource<ValidationResponse>>()
    val result: LiveData<Resource<ValidationResponse>> get() = validationResult

    private val activateResult = MutableLiveData<Resource<LoginActivateResponse>>()
    val resultActivate: LiveData<Resource<LoginActivateResponse>> get() = activateResult

    fun update(countryCode: String, contactNumber: String, password: String) {
        // postValue keeps only the latest pending value, so a fast result can replace Loading
        // before observers ever receive it.
        validationResult.postValue(Resource.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = validationRepository.updatePassword(countryCode, contactNumber, password)

                // The response's success flag decides the outcome; a false flag becomes Error even
                // though no exception was thrown.
                if (result.success) {
                    validationResult.postValue(Resource.Success(result))
                } else {
                    validationResult.postValue(Resource.Error(result.errorMessage))
                }

            } catch (e: Exception) {
                // A thrown exception with a null message still yields an Error carrying the
                // generic text.
                validationResult.postValue(Resource.Error(e.message ?: "An error occurred"))
            }
        }
    }

    fun activateUser(countryCode: String, phoneNumber: String, password: String) {
        // Same Loading, Success or Error sequence as update, but on the separate activation
        // stream.
        activateResult.postValue(Resource.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    validationRepository.activateUser(countryCode, phoneNumber, password)

                if (result.success) {
                    activateResult.postValue(Resource.Success(result))
                } else {
                    activateResult.postValue(Resource.Error(result.errorMessage))
                }

            } catch (e: Exception) {
                activateResult.postValue(Resource.Error(e.message ?: "An error occurred"))
            }
        }
    }
}
