package io.dorrovan.trading.util

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object AccountLinkEvents {
    private val _pending = MutableStateFlow<LinkCallback?>(null)
    val pending = _pending.asStateFlow()

    fun handleUri(uri: Uri?): Boolean {
        // A null URI, or any other scheme or host, is rejected so the caller can handle it.
        if (uri == null || uri.scheme != "dorrovan" || uri.host != "linked") return false
        _pending.value = LinkCallback(
            provider = uri.getQueryParameter("provider").orEmpty(),
            ok = uri.getQueryParameter("status") == "ok",
            reason = uri.getQueryParameter("reason")?.takeIf { it.isNotBlank() },
        )
        return true
    }

    fun consume() {
        _pending.value = null
    }
}
