/*
 * Single-field model holding a reason text, under a JSON key that matches the property name.
 */
package com.pelvazo.campusmanagement.data.model

data class Reason(
    val reason: String
)
