package io.dorrovan.trading.util

import retrofit2.Response

/** A text that is resolved once Strings is available. */
typealias UiText = (Strings) -> String

/**
 * Defers the text until Strings is available.
 */
fun ApiFailure.asUiText(): (Strings) -> String = { strings -> text(strings) }

/** For an unsuccessful response, the parsed [ApiFailure]; else [serverError] if not blank; else [fallback]. */
fun Response<*>.failureText(
    serverError: String? = null,
    fallback: (Strings) -> String,
): (Strings) -> String = when {
    // A failed response always wins, even when serverError is set.
    !isSuccessful -> apiFailure().asUiText()
    !serverError.isNullOrBlank() -> { _ -> serverError }
    else -> fallback
}
