/*
 * Backs the login flow by keeping OTP, process, country code and phone number in SavedStateHandle
 * and by running the login request. Each save method writes a key whose LiveData, taken from
 * getLiveData, is exposed read-only, so observers see the new value and it survives process
 * recreation. login posts Loading, calls the repository on the IO dispatcher within
 * viewModelScope, and posts Success, the response's error message, or the exception message.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.LoginResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val loginRepository: LoginRepository
) :
    ViewModel() {
    private val savedStateHandle = state
    private val _loginResult = MutableLiveData<Resource<LoginResponse>>()
    /**
     * getLiveData ties this LiveData to the key, so saveOTP writing savedStateHandle[OTP] updates
     * it and its observers without touching _otp directly.
     */
    private val _otp: MutableLiveData<String> = savedStateHandle.getLiveData(OTP)
    val otp: LiveData<String> = _otp
    private val _process: MutableLiveData<String> = savedStateHandle.getLiveData(PROCESS)
    val process: LiveData<String> = _process
    private val _countryCode: MutableLiveData<String> = savedStateHandle.getLiveData(COUNTRY_CODE)
    val countryCode: LiveData<String> = _countryCode
    private val _phoneNumber: MutableLiveData<String> = savedStateHandle.getLiveData(PHONE_NUMBER)
    val phoneNumber: LiveData<String> = _phoneNumber

    /**
     * Getter returns the same private holder each time, letting the UI observe without being able
     * to post states.
     */
    val loginResult: LiveData<Resource<LoginResponse>> get() = _loginResult
    fun saveOTP(value: String) {
        savedStateHandle[OTP] = value
    }

    fun saveProcess(value: String) {
        savedStateHandle[PROCESS] = value
    }

    fun saveCountryCode(value: String) {
        savedStateHandle[COUNTRY_CODE] = value
    }

    fun savePhoneNumber(value: String) {
        savedStateHandle[PHONE_NUMBER] = value
    }

    fun login(
        countryCode: String,
        contactNumber: String,
        password: String
    ) {
        // Loading is posted before the coroutine starts so observers can show progress at once.
        _loginResult.postValue(Resource.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = loginRepository.loginUser(countryCode, contactNumber, password)
                if (response.success) {
                    _loginResult.postValue(Resource.Success(response))
                } else {
                    // A response that arrives but reports failure becomes Error carrying its own
                    // errorMessage.
                    _loginResult.postValue(Resource.Error(response.errorMessage))
                }
            } catch (e: Exception) {
                _loginResult.postValue(Resource.Error(e.message ?: "An error occurred"))
            }
        }
    }

    /**
     * Keys shared by the getLiveData calls and the save methods; changing one side alone breaks
     * the link between them.
     */
    companion object {
        private const val OTP = "otp"
        private const val PROCESS = "process"
        private const val COUNTRY_CODE = "country_code"
        private const val PHONE_NUMBER = "phone_number"
    }
}
