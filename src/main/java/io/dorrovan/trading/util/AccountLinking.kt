package io.dorrovan.trading.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

fun ApiFailure.text(strings: Strings) = when (this) {
    is ApiFailure.Server -> message
    is ApiFailure.Http -> strings.requestFailedCode.replace("{code}", code.toString())
    ApiFailure.Network -> strings.networkError
}

/** Pull the error detail (or message) out of a failed response. */
fun Response<*>.apiFailure(): ApiFailure {
    // Reading the error body can throw, and an OkHttp body can be read only once.
    val body = try {
        errorBody()?.string()
    } catch (_: Exception) {
        null
    }
    if (!body.isNullOrBlank()) {
        try {
            val json = JSONObject(body)
            val detail = json.opt("detail")
            // detail is either a plain string or a list of validation errors; only the first
            // entry's msg is used.
            when (detail) {
                is String -> if (detail.isNotBlank()) return ApiFailure.Server(detail)
                is JSONArray -> {
                    val msg = detail.optJSONObject(0)?.optString("msg")
                    if (!msg.isNullOrBlank()) {
                        return ApiFailure.Server(msg.removePrefix("Value error, "))
                    }
                }
            }
            // Bodies without a usable detail may still carry a top-level message.
            val message = json.optString("message")
            if (message.isNotBlank()) return ApiFailure.Server(message)
        } catch (_: Exception) {
            // Ignore non-JSON bodies and use the HTTP status instead.
        }
    }
    // Empty, non-JSON or unrecognised bodies fall back to the status code.
    return ApiFailure.Http(code())
}

/**
 * Open a URL in a Custom Tab (in-app sheet) and fall back to a plain ACTION_VIEW intent
 * if that fails.
 */
fun openExternalUrl(context: Context, url: String, preferCustomTab: Boolean = true): Boolean {
    val uri = Uri.parse(url)
    // Launching a Custom Tab can throw, e.g. when no browser handles it, so fall through to a
    // plain intent.
    if (preferCustomTab) {
        try {
            val customTabs = CustomTabsIntent.Builder().setShowTitle(true).build()
            customTabs.launchUrl(context, uri)
            return true
        } catch (_: Exception) {
            // Fall back below.
        }
    }
    return try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a non-Activity context requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}
