/*
 * Thin wrapper over the private campus_management preferences file. Getters return null or false
 * for keys that are missing, and every write uses apply, so memory updates at once and the disk
 * write happens later.
 */
package com.pelvazo.campusmanagement.helper

import android.content.Context

class MySharedPreference(context: Context) {
    private val preferences = context.getSharedPreferences("campus_management", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * A null value removes the key, since SharedPreferences treats a null putString that way.
     */
    fun saveString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
