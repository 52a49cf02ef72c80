/*
 * Turns a value into JSON text through one reflective Moshi instance, using the adapter for the
 * class passed in.
 */
package com.pelvazo.campusmanagement.helper

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class MoshiWrapper {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun <T> toJson(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)
}
