/*
 * Keeps a visitor-code form in a SavedStateHandle so its values survive process recreation, and
 * calls CreateCodeRepository to create a visitor code or list visitor requests. Each save method
 * stores one string under a key from the companion object. The LiveData property built from the
 * same handle with getLiveData on that key then emits the new value. createCode reads the current
 * values of six of those properties, so the JWT, country code, contact number, first name, last
 * name and reason must be saved before it runs. Both network methods return a new liveData builder
 * that emits Loading, then Success or Error, on the IO dispatcher.
 */
package com.pelvazo.campusmanagement.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pelvazo.campusmanagement.data.model.CreateResponse
import com.pelvazo.campusmanagement.data.model.VisitorCodeResponse
import com.pelvazo.campusmanagement.data.remote.Resource
import com.pelvazo.campusmanagement.data.repo.CreateCodeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class CreateCodeViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val codeRepository: CreateCodeRepository,
) : ViewModel() {

    /**
     * This is only a second name for state, so writes through it reach the getLiveData properties
     * that are created from state.
     */
    private val savedStateHandle: SavedStateHandle = state

    private val codeResult: MutableLiveData<Resource<CreateResponse>> = MutableLiveData()

    /**
     * Writing under a key also updates the LiveData that getLiveData returned for that key, so
     * observers of visitorName see this value.
     */
    fun saveVisitorName(value: String) {
        savedStateHandle[VISITOR_NAME] = value
    }

    fun saveVisitorCode(value: String) {
        savedStateHandle[VISITOR_CODE] = value
    }

    fun saveVisitorCodeExpiry(value: String) {
        savedStateHandle[VISITOR_CODE_EXPIRY] = value
    }

    fun saveVisitorCodeCreated(value: String) {
        savedStateHandle[VISITOR_CODE_CREATED] = value
    }

    fun saveVisitorQr(value: String) {
        savedStateHandle[VISITOR_QR] = value
    }

    fun saveSiteName(value: String) {
        savedStateHandle[SITE_NAME] = value
    }

    fun saveJWT(value: String) {
        savedStateHandle[JWT] = value
    }

    fun saveContactNumber(value: String) {
        savedStateHandle[CONTACT_NUMBER] = value
    }

    fun saveFirstName(value: String) {
        savedStateHandle[FIRST_NAME] = value
    }

    fun saveLastName(value: String) {
        savedStateHandle[LAST_NAME] = value
    }

    fun saveVisitorReason(value: String) {
        savedStateHandle[VISITOR_REASON] = value
    }

    fun saveCountryCode(value: String) {
        savedStateHandle[COUNTRY_CODE] = value
    }

    /**
     * Each property stays null until a save call or restored saved state supplies a value for its
     * key.
     */
    val jwt: LiveData<String> = state.getLiveData(JWT)
    val countryCode: LiveData<String> = state.getLiveData(COUNTRY_CODE)
    val contactNumber: LiveData<String> = state.getLiveData(CONTACT_NUMBER)
    val firstName: LiveData<String> = state.getLiveData(FIRST_NAME)
    val lastName: LiveData<String> = state.getLiveData(LAST_NAME)
    val visitorReason: LiveData<String> = state.getLiveData(VISITOR_REASON)


    /**
     * These six mirror the saveVisitor* and saveSiteName setters and are read nowhere else in this
     * class.
     */
    val visitorName: LiveData<String> = state.getLiveData(VISITOR_NAME)
    val visitorCode: LiveData<String> = state.getLiveData(VISITOR_CODE)
    val visitorCodeExpiry: LiveData<String> = state.getLiveData(VISITOR_CODE_EXPIRY)
    val visitorCodeCreated: LiveData<String> = state.getLiveData(VISITOR_CODE_CREATED)
    val visitorQr: LiveData<String> = state.getLiveData(VISITOR_QR)
    val siteName: LiveData<String> = state.getLiveData(SITE_NAME)

    /**
     * Each call returns a new LiveData whose block starts once it has an active observer, so every
     * call that gets observed sends its own request.
     */
    fun createCode(): LiveData<Resource<CreateResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading)
        try {
            // The values are read when the block runs, so they reflect the latest save calls. The
            // arguments are positional, so their order must match createVisitorCode's parameters.
            val response = codeRepository.createVisitorCode(
                jwt.value.toString(),
                countryCode.value.toString(),
                contactNumber.value.toString(),
                firstName.value.toString(),
                lastName.value.toString(),
                visitorReason.value.toString()
            )

            // A response that arrives but has success set to false is reported as an Error
            // carrying the server's errorMessage.
            if (response.success) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.errorMessage))
            }

        } catch (ex: Exception) {
            // Any exception from the repository becomes an Error, and a null message falls back to
            // the fixed text.
            emit(Resource.Error(ex.message ?: "An error occurred"))
        }
    }

    /**
     * Follows the same Loading, then Success or Error, sequence as createCode, but takes the token
     * as an argument instead of the saved JWT.
     */
    fun getVisitorRequests(jwt: String): LiveData<Resource<VisitorCodeResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading)
        try {
            val response = codeRepository.getVisitorRequests(jwt)

            if (response.success) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error(response.errorMessage))
            }

        } catch (ex: Exception) {
            emit(Resource.Error(ex.message ?: "An error occurred"))
        }
    }

    /**
     * Exposes codeResult as read-only LiveData, so only this class can change its value.
     */
    val result: LiveData<Resource<CreateResponse>>
        get() = codeResult


    /**
     * These are the saved-state keys. Each must be distinct, or two fields would overwrite each
     * other.
     */
    companion object {
        private const val JWT = "jwt"
        private const val COUNTRY_CODE = "country_code"
        private const val CONTACT_NUMBER = "contact_number"
        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val VISITOR_REASON = "visitor_reason"
        private const val VISITOR_NAME = "visitor_name"
        private const val VISITOR_CODE = "visitor_code"
        private const val VISITOR_CODE_EXPIRY = "visitor_code_expiry"
        private const val VISITOR_CODE_CREATED = "visitor_code_created"
        private const val VISITOR_QR = "visitor_qr"
        private const val SITE_NAME = "site_name"
    }
}
