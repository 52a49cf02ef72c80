/*
 * Holds an alert's status text exactly as the server sends it.
 */
package com.pelvazo.campusmanagement.data.model

data class SosAlertData(
    val status: String
)
