package io.dorrovan.trading.data.api

import io.dorrovan.trading.BuildConfig
import okhttp3.Authenticator

/**
 * The backend's addresses and the app-wide client pieces for code that is not injected.
 * The addresses are settings: the system properties `dorrovan.baseUrl` and `dorrovan.wsUrl`,
 * else BuildConfig's. [api] and [sharedAuthenticator] are the ones NetworkModule builds.
 */
object RetrofitClient {
    val baseUrl: String get() = System.getProperty("dorrovan.baseUrl") ?: BuildConfig.BASE_URL
    val wsUrl: String get() = System.getProperty("dorrovan.wsUrl") ?: BuildConfig.WS_URL

    lateinit var api: DorrovanApi
    var sharedAuthenticator: Authenticator? = null
}
