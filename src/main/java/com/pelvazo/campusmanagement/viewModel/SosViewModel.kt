/*
 * Keeps SOS records in the repository and loads campus configuration for the screen. insertSos and
 * removeSos launch coroutines that write to storage without reporting back, while getConfigs
 * publishes Loading and then Success or Error through result.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvazo.campusmanagement.data.model.CampusConfigResponse
import com.pelvazo.campusmanagement.data.model.SosEntity
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.SosRepository
import com.pelvazo.campusmanagement.helper.Config
import javax.inject.Inject
import kotlinx.coroutines.launch

class SosViewModel @Inject constructor(
    private val repository: SosRepository
) : ViewModel() {

    private val configResult = MutableLiveData<Resource<CampusConfigResponse>>()

    val result: MutableLiveData<Resource<CampusConfigResponse>>
        get() = configResult

    fun insertSos(sosId: String){
        viewModelScope.launch {
            // Coordinates are read from Config at the moment of insertion and stored as strings,
            // with the record marked active.
            val sos = SosEntity(sosId = sosId, gpsLat = Config.GPS_LAT.toString(), gpsLong = Config.GPS_LONG.toString(), isActive = true)
            repository.insert(sos)
        }
    }

    fun removeSos(){
        viewModelScope.launch {
            repository.deleteOne()
        }
    }

    fun getConfigs(jwt : String){
        // viewModelScope runs on the main dispatcher, so value can be assigned directly here.
        viewModelScope.launch {
            configResult.value = Resource.Loading
            try {
                // An empty token yields an Error without contacting the repository.
                if(jwt.isNotEmpty()){
                    val result = repository.getConfiguration(jwt)
                    if (result.success) {
                        configResult.value = Resource.Success(result)
                    }
                    else {
                        configResult.value = Resource.Error(result.errorMessage)
                    }
                } else{
                    configResult.value = Resource.Error("JWT is empty. Please login again.")
                }
            } catch (ex : Exception) {
                // A null exception message falls back to a generic text.
                configResult.value = Resource.Error(ex.message ?: "An error occurred")
            }
        }
    }

}
