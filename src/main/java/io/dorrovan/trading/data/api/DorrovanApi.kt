/*
 * Declares the Retrofit endpoints the app calls: sign-in, balance and orders, positions and
 * history, strategy and global settings, exchange API keys, email linking, market data, the
 * screener, AI chat and spot trading. Every method is a suspend call returning a Retrofit
 * Response, so a non-2xx reply does not throw, and callers check the status and body themselves.
 * The balance, leverage, order, position-list, close-all, history, stats and strategy-settings
 * calls take the exchange and account type as the query parameters exchange and account_type.
 */
package io.dorrovan.trading.data.api

import io.dorrovan.trading.data.models.AIChatRequest
import io.dorrovan.trading.data.models.AIChatResponse
import io.dorrovan.trading.data.models.AuthResponse
import io.dorrovan.trading.data.models.CandleCluster
import io.dorrovan.trading.data.models.LinkActionResponse
import io.dorrovan.trading.data.models.LinkEmailStartRequest
import io.dorrovan.trading.data.models.LinkEmailVerifyRequest
import io.dorrovan.trading.data.models.LoginRequest
import io.dorrovan.trading.data.models.RegisterRequest
import io.dorrovan.trading.data.models.RegisterResponse
import io.dorrovan.trading.data.models.ScreenerCoin
import io.dorrovan.trading.data.models.ScreenerMarketResponse
import io.dorrovan.trading.data.models.UserResponse
import io.dorrovan.trading.data.models.VerifyRequest
import io.dorrovan.trading.ui.screens.settings.SideSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The trading backend, relative to the base URL (the refresh call lives in [TokenAuthenticator]). */
interface DorrovanApi {
    // Auth
    @POST("api/mobile/auth/register")
    suspend fun register(@Body body: RegisterRequest): Response<RegisterResponse>

    /**
     * Answers with an AuthResponse like login does, so a successful verification carries a token.
     */
    @POST("api/mobile/auth/verify")
    suspend fun verifyEmail(@Body body: VerifyRequest): Response<AuthResponse>

    @POST("api/mobile/auth/login")
    suspend fun login(@Body body: LoginRequest): Response<AuthResponse>

    @GET("api/mobile/auth/me")
    suspend fun getCurrentUser(): Response<UserResponse>

    // Account
    @GET("api/mobile/balance")
    suspend fun getBalance(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<BalanceData>

    /**
     * The leverage itself goes in the JSON body, while the target exchange and account type travel
     * in the query string.
     */
    @POST("api/mobile/leverage")
    suspend fun setLeverage(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
        @Body body: SetLeverageRequest,
    ): Response<SimpleSuccessResponse>

    /**
     * PlaceOrderRequest has optional exchange and account type fields of its own; this call sends
     * the query pair as well, whatever the body holds.
     */
    @POST("api/mobile/orders")
    suspend fun placeOrder(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
        @Body body: PlaceOrderRequest,
    ): Response<PlaceOrderResponse>

    // Portfolio
    @GET("api/mobile/positions")
    suspend fun getPositions(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<PositionsResponse>

    /**
     * Unlike the other position calls, this takes no exchange or account type query, so the
     * position is identified only by what ClosePositionRequest carries.
     */
    @POST("api/mobile/positions/close")
    suspend fun closePosition(@Body body: ClosePositionRequest): Response<ClosePositionResponse>

    /**
     * Closes the positions of the given exchange and account type in one request.
     */
    @POST("api/mobile/positions/close-all")
    suspend fun closeAllPositions(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<CloseAllResponse>

    /**
     * Both history calls return a bare JSON array, which is why the response type is a List rather
     * than a wrapper object.
     */
    @GET("api/mobile/history/trades")
    suspend fun getTradeHistory(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<List<TradeHistoryItem>>

    @GET("api/mobile/history/orders")
    suspend fun getOrderHistory(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<List<OrderHistoryItem>>

    /**
     * TradingStats defaults every field to zero, so a reply that omits fields still decodes.
     */
    @GET("api/mobile/stats")
    suspend fun getStats(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<TradingStats>

    // Strategies
    @GET("api/mobile/strategies/settings")
    suspend fun getStrategySettingsMobile(
        @Query("exchange") exchange: String,
        @Query("account_type") accountType: String,
    ): Response<List<SideSettings>>

    /**
     * Retrofit percent-encodes the path value by default, so a strategy name containing a slash
     * stays a single path segment.
     */
    @POST("api/mobile/strategies/{strategy}/settings")
    suspend fun updateStrategySettingsMobile(
        @Path("strategy") strategyName: String,
        @Body request: StrategySideUpdateRequest,
    ): Response<StrategySideUpdateResponse>

    // Settings
    @GET("api/mobile/settings/global")
    suspend fun getGlobalSettings(): Response<GlobalSettings>

    /**
     * A GlobalSettingsUpdateRequest built by changesFrom holds only the changed fields, but the
     * reply is a whole GlobalSettings, so the caller can replace its copy with it instead of
     * merging.
     */
    @POST("api/mobile/settings/global")
    suspend fun updateGlobalSettings(@Body body: GlobalSettingsUpdateRequest): Response<GlobalSettings>

    /**
     * Reading and setting an exchange's trading switch share this path; only the HTTP method
     * differs, and both answer with ExchangeTradingToggleResponse.
     */
    @GET("api/mobile/exchanges/{exchange}/trading")
    suspend fun getExchangeTrading(@Path("exchange") exchange: String): Response<ExchangeTradingToggleResponse>

    @POST("api/mobile/exchanges/{exchange}/trading")
    suspend fun setExchangeTrading(
        @Path("exchange") exchange: String,
        @Body body: ExchangeTradingToggleRequest,
    ): Response<ExchangeTradingToggleResponse>

    @GET("api/mobile/api-keys")
    suspend fun getApiKeys(): Response<ApiKeysResponse>

    @GET("api/mobile/api-keys/status")
    suspend fun getApiKeysStatus(): Response<ApiKeysStatusResponse>

    @GET("api/mobile/api-keys/capitalcom")
    suspend fun getCapitalComApiKeys(): Response<CapitalComApiKeysInfo>

    /**
     * Saving is per exchange, each with its own request type, and all three save calls share
     * ApiKeysSaveResponse as the reply.
     */
    @POST("api/mobile/api-keys/bybit")
    suspend fun saveBybitApiKeys(@Body body: SaveBybitApiKeysRequest): Response<ApiKeysSaveResponse>

    /**
     * Unlike testApiKey, which names a stored key by exchange and account type, this test sends a
     * TestHyperLiquidKeyRequest body and has its own response type.
     */
    @POST("api/mobile/api-keys/hyperliquid/test")
    suspend fun testHyperLiquidKey(@Body body: TestHyperLiquidKeyRequest): Response<HyperLiquidTestResponse>

    @POST("api/mobile/api-keys/hyperliquid")
    suspend fun saveHyperLiquidApiKeys(@Body body: SaveHyperLiquidApiKeysRequest): Response<ApiKeysSaveResponse>

    @POST("api/mobile/api-keys/capitalcom")
    suspend fun saveCapitalComApiKeys(@Body body: SaveCapitalComApiKeysRequest): Response<ApiKeysSaveResponse>

    /** Tries the saved key of [exchange] and [accountType] against the exchange. */
    @POST("api/mobile/api-keys/{exchange}/test")
    suspend fun testApiKey(@Path("exchange") exchange: String, @Query("account_type") accountType: String): Response<ApiTestResponse>

    /**
     * Email linking is a start call followed by a verify call, and both reply with
     * LinkActionResponse.
     */
    @POST("api/mobile/link/email/start")
    suspend fun linkEmailStart(@Body body: LinkEmailStartRequest): Response<LinkActionResponse>

    @POST("api/mobile/link/email/verify")
    suspend fun linkEmailVerify(@Body body: LinkEmailVerifyRequest): Response<LinkActionResponse>

    // Market
    @GET("api/mobile/market/orderbook")
    suspend fun getOrderbook(@Query("symbol") symbol: String, @Query("limit") limit: Int): Response<OrderbookData>

    @GET("api/mobile/market/trades")
    suspend fun getRecentTrades(@Query("symbol") symbol: String, @Query("limit") limit: Int): Response<List<RecentTradeData>>

    @GET("api/mobile/market/candles")
    suspend fun getCandles(
        @Query("symbol") symbol: String,
        @Query("interval") interval: String,
        @Query("limit") limit: Int,
    ): Response<List<CandleCluster>>

    /**
     * sort_by is passed through as given; the reply is a bare array of ScreenerCoin.
     */
    @GET("api/mobile/screener/coins")
    suspend fun getScreenerCoins(@Query("sort_by") sortBy: String, @Query("limit") limit: Int): Response<List<ScreenerCoin>>

    @GET("api/mobile/screener/market")
    suspend fun getScreenerMarket(): Response<ScreenerMarketResponse>

    @POST("api/mobile/ai/chat")
    suspend fun sendAiMessage(@Body body: AIChatRequest): Response<AIChatResponse>

    // Spot
    @GET("api/mobile/spot/balance")
    suspend fun getSpotBalance(): Response<SpotBalance>

    @GET("api/mobile/spot/assets")
    suspend fun getSpotAssets(): Response<List<SpotAsset>>

    /**
     * Spot orders have their own request and response types and send no exchange or account type
     * query, unlike placeOrder.
     */
    @POST("api/mobile/spot/order")
    suspend fun placeSpotOrder(@Body body: SpotOrderRequest): Response<SpotOrderResponse>
}
