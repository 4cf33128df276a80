/*
 * Builds the app's shared networking and storage objects for Hilt's singleton component. Json
 * feeds both the token authenticator and the Retrofit converter. The authenticator and the stored
 * token feed the OkHttp client, which backs the Retrofit API and WebSocketService. The
 * authenticator and the API are also written into RetrofitClient's static fields as they are
 * built, and each DAO is taken from the single Room database.
 */
package io.dorrovan.trading.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.RetrofitClient
import io.dorrovan.trading.data.api.TokenAuthenticator
import io.dorrovan.trading.data.local.DorrovanDatabase
import io.dorrovan.trading.data.local.dao.ApiKeyDao
import io.dorrovan.trading.data.local.dao.OrderDao
import io.dorrovan.trading.data.local.dao.StrategySettingsDao
import io.dorrovan.trading.data.local.dao.SyncMetadataDao
import io.dorrovan.trading.data.local.dao.TradeDao
import io.dorrovan.trading.data.local.dao.TradeStatsCacheDao
import io.dorrovan.trading.data.local.dao.UserSettingsDao
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.data.websocket.WebSocketService
import io.dorrovan.trading.services.SpotService
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule {

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Decoding skips fields the models don't declare. Null properties are left out when
        // encoding. A null or unknown enum value falls back to the property's default where it has
        // one.
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    }

    /**
     * The also block publishes this instance as RetrofitClient.sharedAuthenticator, so that field
     * is set only once this provider has run.
     */
    @Provides
    @Singleton
    fun provideTokenAuthenticator(
        securePreferencesRepository: SecurePreferencesRepository,
        preferencesRepository: PreferencesRepository,
        json: Json,
    ): TokenAuthenticator = TokenAuthenticator(
        securePreferencesRepository,
        RetrofitClient.baseUrl,
        json,
        clearAccountGates = preferencesRepository::clearAccountGates,
    ).also { RetrofitClient.sharedAuthenticator = it }

    /**
     * Each call gets the platform header and, when a token is stored, a bearer token. A 401 reply
     * goes to tokenAuthenticator. Connect, read and write each time out after 30 seconds.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        securePreferencesRepository: SecurePreferencesRepository,
        tokenAuthenticator: TokenAuthenticator,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder().header("X-Platform", "android")
            // The token is read on every request, so a newly saved or cleared token applies to the
            // next call without rebuilding the client. With no token, the request goes out without
            // Authorization.
            securePreferencesRepository.getAuthTokenSync()?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }
        .authenticator(tokenAuthenticator)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Retrofit needs a base URL ending in a slash, so trailing slashes are trimmed and exactly one
     * is added back: host/api// and host/api both become host/api/.
     */
    @Provides
    @Singleton
    fun provideDorrovanApi(okHttpClient: OkHttpClient, json: Json): DorrovanApi = Retrofit.Builder()
        .baseUrl(RetrofitClient.baseUrl.trimEnd('/') + "/")
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(DorrovanApi::class.java)
        .also { RetrofitClient.api = it }

    @Provides
    @Singleton
    fun provideSpotService(api: DorrovanApi): SpotService = SpotService(api)

    /**
     * Reuses the client above, so web socket connections carry the same interceptor headers.
     */
    @Provides
    @Singleton
    fun provideWebSocketService(okHttpClient: OkHttpClient): WebSocketService = WebSocketService(okHttpClient)

    /**
     * If the schema version changes and no migration is registered, Room drops and recreates the
     * tables, discarding locally stored data.
     */
    @Provides
    @Singleton
    fun provideDorrovanDatabase(@ApplicationContext context: Context): DorrovanDatabase =
        Room.databaseBuilder(context, DorrovanDatabase::class.java, "dorrovan.db")
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The DAO providers carry no scope, so each injection calls the getter again on the one shared
     * database.
     */
    @Provides
    fun provideStrategySettingsDao(db: DorrovanDatabase): StrategySettingsDao = db.strategySettingsDao()

    @Provides
    fun provideTradeDao(db: DorrovanDatabase): TradeDao = db.tradeDao()

    @Provides
    fun provideOrderDao(db: DorrovanDatabase): OrderDao = db.orderDao()

    @Provides
    fun provideApiKeyDao(db: DorrovanDatabase): ApiKeyDao = db.apiKeyDao()

    @Provides
    fun provideSyncMetadataDao(db: DorrovanDatabase): SyncMetadataDao = db.syncMetadataDao()

    @Provides
    fun provideTradeStatsCacheDao(db: DorrovanDatabase): TradeStatsCacheDao = db.tradeStatsCacheDao()

    @Provides
    fun provideUserSettingsDao(db: DorrovanDatabase): UserSettingsDao = db.userSettingsDao()
}
