/*
 * Sends an SOS request with a JWT, latitude, longitude and source string through the repository
 * and exposes the outcome as LiveData. sendSOS posts Loading, runs the repository call on the IO
 * dispatcher inside viewModelScope, then posts Success with the whole response, Error with the
 * response's errorMessage, or Error with the exception's message.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.SOSResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.LocationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LocationViewModel @Inject constructor(
    private val locationRepository: LocationRepository
) : ViewModel() {

    /**
     * Kept private so only this view model writes states; observers read them through result.
     */
    private val locationResult = MutableLiveData<Resource<SOSResponse>>()
    val result: LiveData<Resource<SOSResponse>> get() = locationResult

    fun sendSOS(
        jwt: String,
        gpsLat: String,
        gpsLong: String,
        source: String,
    ) {
        // postValue works from any thread, matching the posts made later from the IO coroutine.
        locationResult.postValue(Resource.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = locationRepository.sendSOS(
                    jwt,
                    gpsLat,
                    gpsLong,
                    source
                )
                if (response.success) {
                    locationResult.postValue(Resource.Success(response))
                } else {
                    locationResult.postValue(Resource.Error(response.errorMessage))
                }
            } catch (e: Exception) {
                // A null exception message falls back to fixed text so this Error state still
                // carries a string.
                locationResult.postValue(Resource.Error(e.message ?: "An error occurred"))
            }
        }
    }
}
