package com.pelvazo.campusmanagement.helper

import android.content.Context
import android.widget.Toast

object Util {
    /**
     * A local cellphone number: nine digits, or ten with the leading 0; spaces are ignored.
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean =
        Regex("0?\\d{9}").matches(phoneNumber.replace(" ", ""))

    fun displayMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A contact's number in local form: its digits, with an international prefix such as
     * "+27 82 123 4567" turned into "0821234567".
     */
    fun formatPhoneNumber(phoneNumber: String): String {
        val digits = phoneNumber.filter { it.isDigit() }
        return if (digits.length > 10) "0" + digits.takeLast(9) else digits
    }
}
