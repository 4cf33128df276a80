package io.dorrovan.trading.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's texts; `{name}` marks a value that the caller puts in with replace. */
class Strings(
    val networkError: String = "Network error. Check your connection.",
    val requestFailedCode: String = "Request failed ({code})",
    val loadError: String = "Could not load data",
    val disclaimerTitle: String = "Risk disclaimer",
    val disclaimerText: String = "Trading crypto assets and derivatives carries a high risk of loss. " +
        "Automated strategies can lose money, and past results do not predict future ones. " +
        "Nothing in this app is financial advice. Trade only with money you can afford to lose.",
    val accept: String = "Accept",
    val exit: String = "Exit",
)

/** The languages the app has texts for; an unknown code falls back to English. */
enum class AppLanguage(val code: String, val strings: Strings) {
    EN("en", Strings());

    companion object {
        fun fromCode(code: String?): AppLanguage = entries.find { it.code == code } ?: EN
    }
}

val LocalStrings: ProvidableCompositionLocal<Strings> = staticCompositionLocalOf { AppLanguage.EN.strings }

/** The same composition local under the name some screens use. */
@get:JvmName("localStrings")
val localStrings: ProvidableCompositionLocal<Strings> get() = LocalStrings

@Composable
fun ProvideStrings(language: AppLanguage, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStrings provides language.strings, content = content)
}
