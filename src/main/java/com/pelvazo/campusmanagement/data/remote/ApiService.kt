/*
 * Declares the Retrofit endpoints for a campus member app: account activation and login, password
 * and push id updates, configuration, visitor codes, SOS alerts and a version file. Every call but
 * getUpdatedAppVersion returns the decoded body directly, so a non-2xx reply is thrown as an
 * exception. getUpdatedAppVersion returns Response so its caller can read the status. Eight calls
 * send the JWT as the Authorization header exactly as given, so any scheme prefix must already be
 * in the string.
 */
package com.pelvazo.campusmanagement.data.remote

import com.pelvazo.campusmanagement.data.model.AppVersionResponse
import com.pelvazo.campusmanagement.data.model.CampusConfigResponse
import com.pelvazo.campusmanagement.data.model.CreateResponse
import com.pelvazo.campusmanagement.data.model.DeletionResponse
import com.pelvazo.campusmanagement.data.model.LoginActivateResponse
import com.pelvazo.campusmanagement.data.model.LoginResponse
import com.pelvazo.campusmanagement.data.model.ReasonResponse
import com.pelvazo.campusmanagement.data.model.SMSResponse
import com.pelvazo.campusmanagement.data.model.SOSResponse
import com.pelvazo.campusmanagement.data.model.SosAlertResponse
import com.pelvazo.campusmanagement.data.model.ValidationResponse
import com.pelvazo.campusmanagement.data.model.VisitorCodeResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /** Accounts */
    @FormUrlEncoded
    @POST("api/v3/campus-member/activate")
    suspend fun activateUser(
        @Field("country_code") countryCode: String,
        @Field("contact_number") contactNumber: String,
        @Field("password") password: String
    ): LoginActivateResponse

    /**
     * Takes the same three form fields as activateUser; only the path and the reply type differ.
     */
    @FormUrlEncoded
    @POST("api/v3/campus-member/auth")
    suspend fun loginUser(
        @Field("country_code") countryCode: String,
        @Field("contact_number") contactNumber: String,
        @Field("password") password: String
    ): LoginResponse

    /**
     * Names the account by country code and number alone, with no Authorization header.
     */
    @FormUrlEncoded
    @POST("api/v3/campus-member/update-password")
    suspend fun updatePassword(
        @Field("country_code") countryCode: String,
        @Field("contact_number") contactNumber: String,
        @Field("password") password: String
    ): ValidationResponse

    /**
     * No parameter but the token identifies which account is deleted.
     */
    @DELETE("api/v3/campus-member-delete")
    suspend fun deleteUserAccount(
        @Header("Authorization") jwt: String
    ): DeletionResponse

    /**
     * Posts a single pushy_id field to the base campus-member path, tied to the account only
     * through the token.
     */
    @FormUrlEncoded
    @POST("api/v3/campus-member")
    suspend fun updatePushyId(
        @Header("Authorization") jwt: String,
        @Field("pushy_id") pushyId: String,
    ): ValidationResponse

    /** Configuration */
    @GET("api/v3/estate-config")
    suspend fun getConfiguration(
        @Header("Authorization") jwt: String
    ): CampusConfigResponse

    /** Visitor management */
    @FormUrlEncoded
    @POST("api/v3/campus-member/send-sms")
    suspend fun sendSMS(
        @Field("country_code") countryCode: String,
        @Field("contact_number") contactNumber: String,
    ): SMSResponse

    /**
     * The contact number goes in the URL query, not a form body.
     */
    @GET("api/v3/campus-visitor-reason")
    suspend fun getVisitorReasons(
        @Header("Authorization") jwt: String,
        @Query("contact_number") contactNumber: String
    ): ReasonResponse

    /**
     * Form-encodes the member's country code and number with the visitor's first name, last name
     * and chosen reason.
     */
    @FormUrlEncoded
    @POST("api/v3/campus-visitor-request")
    suspend fun createCode(
        @Header("Authorization") jwt: String,
        @Field("country_code") countryCode: String,
        @Field("contact_number") contactNumber: String,
        @Field("visitor_first_name") firstName: String,
        @Field("visitor_last_name") lastName: String,
        @Field("reason") visitorReason: String
    ): CreateResponse

    /**
     * The task value is sent as a query parameter, and the reply is decoded into
     * VisitorCodeResponse.
     */
    @GET("api/v3/campus-visitor-request")
    suspend fun getRequests(
        @Header("Authorization") jwt: String,
        @Query("task") task: String,
    ): VisitorCodeResponse

    /** SOS */
    @FormUrlEncoded
    @POST("api/v3/campus-member-sos")
    suspend fun sendSOS(
        @Header("Authorization") jwt: String,
        @Field("gps_lat") gpsLatitude: String,
        @Field("gps_long") gpsLongitude: String,
        @Field("source") source: String
    ): SOSResponse

    /**
     * Uses the same path as sendSOS but with GET, and sends the sosAlert argument as the task
     * query next to sos_id.
     */
    @GET("api/v3/campus-member-sos")
    suspend fun getSOSStatus(
        @Header("Authorization") jwt: String,
        @Query("sos_id") sosId: String,
        @Query("task") sosAlert: String
    ): SosAlertResponse

    /** Versioning */
    @GET("static/js/apps.json")
    suspend fun getUpdatedAppVersion(): Response<AppVersionResponse>
}
