/*
 * out T lets the Nothing-typed Loading and Error fit any Resource<T>.
 */
package com.pelvazo.campusmanagement.data.remote

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data object Loading : Resource<Nothing>()
    data class Error(val message: String? = null, val throwable: Throwable? = null) : Resource<Nothing>()
}
