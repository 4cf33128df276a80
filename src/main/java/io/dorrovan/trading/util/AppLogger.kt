/*
 * Sends warnings and errors to Android's log under one fixed tag.
 */
package io.dorrovan.trading.util

import android.util.Log

object AppLogger {
    private const val TAG = "Dorrovan"

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
