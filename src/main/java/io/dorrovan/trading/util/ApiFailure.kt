package io.dorrovan.trading.util

/**
 * A server-reported problem we render verbatim, vs. a generic HTTP failure that needs a
 * localized prefix.
 */
sealed interface ApiFailure {
    data class Server(val message: String) : ApiFailure
    data class Http(val code: Int) : ApiFailure
    /**
     * Carries no data; it always renders as the localized network error.
     */
    data object Network : ApiFailure
}
