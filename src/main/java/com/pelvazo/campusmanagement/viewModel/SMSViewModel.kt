/*
 * Requests an OTP for a country code and contact number, returning a fresh LiveData per call that
 * emits Loading and then a Success or Error Resource; no state is kept between calls.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pelvazo.campusmanagement.data.model.SMSResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.SMSRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class SMSViewModel @Inject constructor(
    private val smsRepository: SMSRepository
) : ViewModel() {

    fun getOTP(countryCode: String,contactNumber: String)
            : LiveData<Resource<SMSResponse>> {
        // The block starts when the returned LiveData gets an active observer, running the
        // repository call on the IO dispatcher.
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            try {
                val result = smsRepository.sendOTP(countryCode,contactNumber)
                if (result.success) {
                    emit(Resource.Success(result))
                } else {
                    emit(Resource.Error(result.errorMessage))
                }
            } catch (ex: Exception) {
                emit(Resource.Error(ex.message ?: "An error occurred"))
            }
        }
    }
}
