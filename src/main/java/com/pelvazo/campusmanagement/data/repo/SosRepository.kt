/*
 * Combines local SOS storage with a remote configuration fetch. insert and deleteOne suspend into
 * the DAO, getSos returns the stored entity or null, and getConfiguration queries the API on
 * Dispatchers.IO.
 */
package com.pelvazo.campusmanagement.data.repo

import com.pelvazo.campusmanagement.data.dao.SosDao
import com.pelvazo.campusmanagement.data.model.CampusConfigResponse
import com.pelvazo.campusmanagement.data.model.SosEntity
import com.pelvazo.campusmanagement.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class SosRepository @Inject constructor(private val apiService: ApiService, private val sosDao: SosDao) {

    suspend fun insert(sos: SosEntity) {
        sosDao.insert(sos)
    }

    suspend fun deleteOne() {
        sosDao.deleteSos()
    }

    /**
     * Not a suspend function, so the DAO read runs on whichever thread calls it.
     */
    fun getSos(): SosEntity? {
        return sosDao.getSos()
    }

    suspend fun getConfiguration(jwt: String): CampusConfigResponse = withContext(Dispatchers.IO) {
        return@withContext apiService.getConfiguration(jwt)
    }
}
