/*
 * Backend stand-in: the trading server that the app talks to cannot be had here, so this is a small
 * working replacement on 127.0.0.1 (OkHttp's MockWebServer with a dispatcher). It answers the paths
 * that DorrovanApi names, keeps its state in memory and changes it as the requests say. Emailed
 * codes are not sent anywhere: the stand-in keeps them, and [codeFor] hands them to the caller.
 */
package io.dorrovan.trading.stubs

import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class BackendStandIn : Dispatcher() {
    class Position(val symbol: String, val side: String, var qty: Double, var entryPrice: Double, var leverage: Int) {
        var takeProfit: Double? = null
        var stopLoss: Double? = null
    }

    class Order(val id: String, val symbol: String, val side: String, val type: String, val qty: Double, val price: Double?, var status: String) {
        val createdAt = System.currentTimeMillis()
    }

    class Trade(val id: String, val symbol: String, val side: String, val entryPrice: Double, val exitPrice: Double, val qty: Double, val pnl: Double) {
        val closedAt = System.currentTimeMillis()
    }

    /** What one account holds on one exchange and account type: cash, positions, orders, trades. */
    class Wallet {
        @Volatile var cash = 10_000.0
        val positions: MutableList<Position> = java.util.concurrent.CopyOnWriteArrayList()
        val orders: MutableList<Order> = java.util.concurrent.CopyOnWriteArrayList()
        val trades: MutableList<Trade> = java.util.concurrent.CopyOnWriteArrayList()
        val leverage = ConcurrentHashMap<String, Int>()
    }

    /** The spot account: USDT and coins with their average entry price. */
    class Spot {
        @Volatile var usdt = 10_000.0
        val coins = ConcurrentHashMap<String, Pair<Double, Double>>()
    }

    class Account(val id: Long, val email: String, val password: String) {
        val wallets = ConcurrentHashMap<String, Wallet>()
        val spot = Spot()
        val globalSettings = JSONObject(
            """{"percent":1.0,"tp_percent":8.0,"sl_percent":3.0,"order_type":"market","limit_offset_pct":0.1,
            "dca_enabled":false,"dca_pct_1":10.0,"dca_pct_2":25.0,"spot_enabled":false,"use_atr":false,
            "atr_periods":14,"atr_multiplier_sl":1.5,"atr_trigger_pct":1.0,"atr_step_pct":0.5}"""
        )
        val tradingEnabled = ConcurrentHashMap<String, Boolean>()
        /** Saved keys by "exchange/accountType": the key (or identifier or wallet) and its secret. */
        val keys = ConcurrentHashMap<String, Pair<String, String>>()
        /** Strategy settings rows by "strategy/side/exchange/accountType". */
        val strategySettings = ConcurrentHashMap<String, JSONObject>()
        var pendingLink: Pair<String, String>? = null
        var linkedEmail: String? = null
        fun wallet(exchange: String?, accountType: String?) = wallets.getOrPut("$exchange/$accountType") { Wallet() }
        var verified = false
        var code: String? = null
        var isAdmin = false
        /** Null: the server names no list, and the app falls back to its own rule. */
        var allowedStrategies: List<String>? = null
    }

    private class Call(val request: RecordedRequest, val account: Account?) {
        val path: String = request.requestUrl!!.encodedPath
        val text: String = request.body.readUtf8()
        val body: JSONObject by lazy { if (text.isBlank()) JSONObject() else JSONObject(text) }
        fun query(name: String): String? = request.requestUrl!!.queryParameter(name)
    }

    /** A listed coin; the order book, trades and candles are computed from its price. */
    class Coin(val symbol: String, @Volatile var price: Double, val change24h: Double, val volume24h: Double, val supply: Double)

    val coins = linkedMapOf(
        "BTCUSDT" to Coin("BTCUSDT", 65_000.0, 2.5, 1.2e9, 19.7e6),
        "ETHUSDT" to Coin("ETHUSDT", 3_200.0, -1.2, 6.5e8, 120e6),
        "SOLUSDT" to Coin("SOLUSDT", 150.0, 5.1, 3.4e8, 470e6),
        "XRPUSDT" to Coin("XRPUSDT", 0.6, 0.0, 2.1e8, 55e9),
        "DOGEUSDT" to Coin("DOGEUSDT", 0.15, -3.4, 1.5e8, 145e9),
    )

    private val server = MockWebServer()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, Pair<Account, Long>>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()

    /** How long an access token is accepted. */
    @Volatile var accessTtlMillis = 15 * 60_000L

    /** The requests in the order they came, as "METHOD path". */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The last body sent to each "METHOD path". */
    val lastBodies = ConcurrentHashMap<String, String>()

    /** Paths that answer 503, as a server that is down for them. */
    val unavailable: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** How long each answer waits before it is sent, as over a slow network. */
    @Volatile var latencyMillis = 0L

    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    /** Starts on a free port of 127.0.0.1 and points the app's base-URL settings at it. */
    fun start(): BackendStandIn {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("dorrovan.baseUrl", baseUrl)
        System.setProperty("dorrovan.wsUrl", "ws://127.0.0.1:${server.port}")
        return this
    }

    /** The code that register "emailed" to this address. */
    fun codeFor(email: String): String? = accounts[email.lowercase()]?.code

    /** An account that can sign in at once, as after register and verify. */
    fun addAccount(email: String, password: String, isAdmin: Boolean = false): Account =
        Account(accounts.size + 1L, email.lowercase(), password).also {
            it.verified = true
            it.isAdmin = isAdmin
            accounts[it.email] = it
        }

    fun account(email: String): Account = accounts.getValue(email.lowercase())

    /** Signs the account in and returns the token pair, as login would. */
    fun session(email: String): JSONObject = issueSession(accounts.getValue(email.lowercase()))

    override fun dispatch(request: RecordedRequest): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = token?.let { accessTokens[it] }?.takeIf { it.second > System.currentTimeMillis() }?.first
        val call = Call(request, account)
        requests += "${request.method} ${call.path}"
        if (call.text.isNotEmpty()) lastBodies["${request.method} ${call.path}"] = call.text
        val route = routes["${request.method} ${call.path}"] ?: exchangeTrading(call) ?: keyTest(call) ?: updateStrategy(call) ?: supportRoute(call)
        val response = when {
            call.path in unavailable -> error(503, "Service unavailable")
            route == null -> error(404, "Not found")
            route.first && account == null -> error(401, "Not authenticated")
            else -> try {
                route.second(call)
            } catch (e: Exception) {
                error(400, e.message ?: "Bad request")
            }
        }
        logError(call, response)
        return response.setHeadersDelay(latencyMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** What the admin's error log lists: each refusal the stand-in answered, by status and detail. */
    class ErrorRecord(val id: Int, val type: String, val message: String, val exchange: String?, val username: String?) {
        @Volatile var count = 0
        @Volatile var lastSeen = now()
    }

    val errorLog = ConcurrentHashMap<String, ErrorRecord>()

    private fun logError(call: Call, response: MockResponse) {
        val code = response.status.split(" ")[1].toInt()
        if (code < 400) return
        val detail = runCatching { JSONObject(response.getBody()!!.clone().readUtf8()).getString("detail") }.getOrDefault("")
        val record = errorLog.getOrPut("$code|$detail|${call.path}") {
            ErrorRecord(errorLog.size + 1, "http_$code ${call.path}", detail, call.query("exchange"), call.account?.email)
        }
        record.count++
        record.lastSeen = now()
    }

    /** A support chat of one account; its messages, and who wrote them ("user", "admin", "system"). */
    class SupportChat(val id: Int, val account: Account, val subject: String, val language: String) {
        class Message(val id: Int, val senderType: String, val message: String, val messageType: String = "text") {
            @Volatile var isRead = false
            val createdAt = now()
        }
        @Volatile var status = "open"
        @Volatile var rating: Int? = null
        @Volatile var closedAt: Long? = null
        val createdAt = now()
        @Volatile var updatedAt = createdAt
        val messages: MutableList<Message> = java.util.concurrent.CopyOnWriteArrayList()
        fun add(senderType: String, text: String, type: String = "text") {
            messages += Message(messages.size + 1, senderType, text, type)
            updatedAt = now()
        }
    }

    val supportChats: MutableList<SupportChat> = java.util.concurrent.CopyOnWriteArrayList()

    /** The support chat API (/api/support/...) and the admin API over the same chats (/api/admin/...). */
    private fun supportRoute(call: Call): Pair<Boolean, (Call) -> MockResponse>? {
        val p = call.path
        fun chat(c: Call, id: Int) = supportChats.firstOrNull { it.id == id && it.account == c.account }
        fun adminOnly(handler: (Call) -> MockResponse): Pair<Boolean, (Call) -> MockResponse> =
            true to { c -> if (c.account!!.isAdmin) handler(c) else error(403, "Admins only") }
        val chatJson = { ch: SupportChat ->
            JSONObject().put("id", ch.id).put("status", ch.status).put("subject", ch.subject)
                .put("created_at", ch.createdAt).put("updated_at", ch.updatedAt)
        }
        val id = Regex("/api/(support/chat|admin/support/chats)/(\\d+)").matchEntire(p)?.groupValues?.get(2)?.toInt()
        return when ("${call.request.method} ${if (id != null) p.substringBeforeLast('/') + "/{id}" else p}") {
            "GET /api/support/chat/history" -> true to { c ->
                ok(JSONObject().put("chats", JSONArray(supportChats.filter { it.account == c.account }.map(chatJson))))
            }
            "GET /api/support/chat/{id}" -> true to { c ->
                val ch = chat(c, id!!) ?: return@to error(404, "No such chat")
                ok(JSONObject().put("messages", JSONArray(ch.messages.map {
                    JSONObject().put("id", it.id).put("sender_type", it.senderType).put("message", it.message)
                        .put("created_at", it.createdAt).put("is_read", it.isRead)
                })))
            }
            "POST /api/support/chat" -> true to { c ->
                val subject = c.body.optString("subject").trim()
                if (subject.isEmpty()) return@to error(422, "A subject is required")
                val ch = SupportChat(supportChats.size + 1, c.account!!, subject, c.body.optString("language", "en"))
                ch.add("user", subject)
                supportChats += ch
                ok(JSONObject().put("chat", chatJson(ch)))
            }
            "POST /api/support/chat/message" -> true to { c ->
                val ch = chat(c, c.body.getInt("chat_id")) ?: return@to error(404, "No such chat")
                if (ch.status != "open" && ch.status != "waiting") return@to error(400, "The chat is closed")
                ch.add("user", c.body.getString("message"))
                ch.status = "waiting"
                ok(JSONObject().put("success", true))
            }
            "POST /api/support/chat/close" -> true to { c ->
                val ch = chat(c, c.body.getInt("chat_id")) ?: return@to error(404, "No such chat")
                ch.status = "closed"
                ch.closedAt = System.currentTimeMillis()
                ch.add("system", "Chat closed", "system")
                ok(JSONObject().put("success", true))
            }
            "POST /api/support/chat/rate" -> true to { c ->
                val ch = chat(c, c.body.getInt("chat_id")) ?: return@to error(404, "No such chat")
                val rating = c.body.getInt("rating")
                if (rating !in 1..5) return@to error(422, "Rating must be 1 to 5")
                ch.rating = rating
                ok(JSONObject().put("success", true))
            }
            "GET /api/admin/support/stats" -> adminOnly { _ ->
                val dayStart = System.currentTimeMillis() / 86_400_000 * 86_400_000
                ok(JSONObject().put("open", supportChats.count { it.status == "open" }).put("waiting", supportChats.count { it.status == "waiting" })
                    .put("resolved_today", supportChats.count { (it.closedAt ?: 0) >= dayStart }).put("total", supportChats.size))
            }
            "GET /api/admin/support/chats" -> adminOnly { _ ->
                ok(JSONArray(supportChats.map { ch ->
                    JSONObject().put("chat_id", ch.id).put("user_id", ch.account.id).put("user_name", ch.account.email).put("status", ch.status)
                        .put("language", ch.language).put("unread_count", ch.messages.count { it.senderType == "user" && !it.isRead })
                        .put("last_message", ch.messages.lastOrNull()?.message ?: JSONObject.NULL).put("updated_at", ch.updatedAt)
                }))
            }
            "GET /api/admin/support/chats/{id}" -> adminOnly { _ ->
                val ch = supportChats.firstOrNull { it.id == id } ?: return@adminOnly error(404, "No such chat")
                ok(JSONArray(ch.messages.map {
                    JSONObject().put("id", it.id).put("sender_type", it.senderType).put("message", it.message)
                        .put("message_type", it.messageType).put("is_read", it.isRead.also { _ -> it.isRead = true }).put("created_at", it.createdAt)
                }))
            }
            "GET /api/admin/errors" -> adminOnly { _ ->
                ok(JSONArray(errorLog.values.sortedBy { it.id }.map { e ->
                    JSONObject().put("id", e.id).put("error_type", e.type).put("error_message", e.message).put("occurrence_count", e.count)
                        .put("last_seen", e.lastSeen).put("exchange", e.exchange ?: JSONObject.NULL).put("username", e.username ?: JSONObject.NULL)
                }))
            }
            else -> null
        }
    }

    private val routes: Map<String, Pair<Boolean, (Call) -> MockResponse>> = mapOf(
        // Auth
        "POST /api/mobile/auth/register" to (false to { c -> register(c) }),
        "POST /api/mobile/auth/verify" to (false to { c -> verify(c) }),
        "POST /api/mobile/auth/login" to (false to { c -> login(c) }),
        "POST /api/mobile/auth/refresh" to (false to { c -> refresh(c) }),
        "GET /api/mobile/auth/me" to (true to { c -> ok(JSONObject().put("user", userJson(c.account!!))) }),
        // Market
        "GET /api/mobile/screener/coins" to (true to { c -> screenerCoins(c) }),
        "GET /api/mobile/screener/market" to (true to { _ -> screenerMarket() }),
        "GET /api/mobile/market/orderbook" to (true to { c -> orderbook(c) }),
        "GET /api/mobile/market/trades" to (true to { c -> trades(c) }),
        "GET /api/mobile/market/candles" to (true to { c -> candles(c) }),
        "POST /api/mobile/ai/chat" to (true to { c -> aiChat(c) }),
        // Account
        "GET /api/mobile/balance" to (true to { c -> balance(c) }),
        // Trading
        "POST /api/mobile/leverage" to (true to { c -> setLeverage(c) }),
        "POST /api/mobile/orders" to (true to { c -> placeOrder(c) }),
        "GET /api/mobile/spot/balance" to (true to { c -> spotBalance(c) }),
        "GET /api/mobile/spot/assets" to (true to { c -> spotAssets(c) }),
        "POST /api/mobile/spot/order" to (true to { c -> spotOrder(c) }),
        // Keys and email linking
        "GET /api/mobile/api-keys" to (true to { c -> apiKeys(c) }),
        "GET /api/mobile/api-keys/status" to (true to { c -> keyStatus(c) }),
        "GET /api/mobile/api-keys/capitalcom" to (true to { c -> capitalKeys(c) }),
        "POST /api/mobile/api-keys/bybit" to (true to { c -> saveKey(c, "bybit", "api_key", "api_secret") }),
        "POST /api/mobile/api-keys/hyperliquid" to (true to { c -> saveKey(c, "hyperliquid", "wallet_address", "private_key") }),
        "POST /api/mobile/api-keys/capitalcom" to (true to { c -> saveKey(c, "capitalcom", "identifier", "password") }),
        "POST /api/mobile/api-keys/hyperliquid/test" to (true to { c -> testHyperLiquidKey(c) }),
        "POST /api/mobile/link/email/start" to (true to { c -> linkEmailStart(c) }),
        "POST /api/mobile/link/email/verify" to (true to { c -> linkEmailVerify(c) }),
        // Strategies
        "GET /api/mobile/strategies/settings" to (true to { c -> strategySettings(c) }),
        // Settings
        "GET /api/mobile/settings/global" to (true to { c -> ok(c.account!!.globalSettings) }),
        "POST /api/mobile/settings/global" to (true to { c -> updateGlobalSettings(c) }),
        // Portfolio
        "GET /api/mobile/positions" to (true to { c -> positions(c) }),
        "POST /api/mobile/positions/close" to (true to { c -> closePosition(c) }),
        "POST /api/mobile/positions/close-all" to (true to { c -> closeAll(c) }),
        "GET /api/mobile/history/trades" to (true to { c -> tradeHistory(c) }),
        "GET /api/mobile/history/orders" to (true to { c -> orderHistory(c) }),
        "GET /api/mobile/stats" to (true to { c -> stats(c) }),
        "GET /ws" to (true to { _ -> MockResponse().withWebSocketUpgrade(sockets) }),
    )

    private fun register(c: Call): MockResponse {
        val email = c.body.getString("email").trim().lowercase()
        val password = c.body.getString("password")
        if (!email.contains('@')) return error(422, "Enter a valid email address")
        if (password.length < 8) return error(422, "Password must be at least 8 characters")
        if (accounts[email]?.verified == true) return error(400, "Email already registered")
        val account = Account(accounts.size + 1L, email, password)
        account.code = "%06d".format(Random.nextInt(1_000_000))
        accounts[email] = account
        return ok(JSONObject().put("success", true).put("message", "Verification code sent").put("email", email))
    }

    private fun verify(c: Call): MockResponse {
        val account = accounts[c.body.getString("email").trim().lowercase()]
            ?: return error(404, "No registration for this email")
        if (account.code == null || account.code != c.body.getString("code").trim()) return error(400, "Invalid verification code")
        account.verified = true
        account.code = null
        return ok(issueSession(account))
    }

    private fun login(c: Call): MockResponse {
        val account = accounts[c.body.getString("email").trim().lowercase()]
        if (account == null || account.password != c.body.getString("password")) return error(401, "Invalid email or password")
        if (!account.verified) return error(403, "Email not verified")
        return ok(issueSession(account))
    }

    private fun refresh(c: Call): MockResponse {
        // A refresh token is good for one use.
        val account = refreshTokens.remove(c.body.optString("refresh_token")) ?: return error(401, "Invalid refresh token")
        return ok(issueSession(account))
    }

    private fun wallet(c: Call) = c.account!!.wallet(c.query("exchange"), c.query("account_type"))

    private fun direction(side: String) = if (side == "buy") 1 else -1

    fun unrealizedPnl(p: Position) = (coins.getValue(p.symbol).price - p.entryPrice) * p.qty * direction(p.side)

    private fun margin(w: Wallet) = w.positions.sumOf { it.entryPrice * it.qty / it.leverage }

    private fun balance(c: Call): MockResponse {
        val w = wallet(c)
        val unrealized = w.positions.sumOf(::unrealizedPnl)
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        fun realizedSince(ms: Long) = w.trades.filter { it.closedAt >= ms }.sumOf { it.pnl }
        return ok(JSONObject()
            .put("total_equity", w.cash + unrealized).put("available_balance", w.cash - margin(w)).put("used_margin", margin(w))
            .put("unrealized_pnl", unrealized).put("today_pnl", realizedSince(now / day * day))
            .put("pnl_24h", realizedSince(now - day)).put("week_pnl", realizedSince(now - 7 * day))
            .put("currency", "USDT"))
    }

    private fun setLeverage(c: Call): MockResponse {
        val leverage = c.body.getInt("leverage")
        if (leverage !in 1..100) return error(422, "Leverage must be between 1 and 100")
        wallet(c).leverage[c.body.getString("symbol").uppercase()] = leverage
        return ok(JSONObject().put("success", true).put("message", "Leverage set to ${leverage}x"))
    }

    /** A market order fills at the coin's price and opens or adds to a position; others wait. */
    private fun placeOrder(c: Call): MockResponse {
        val w = wallet(c)
        val b = c.body
        val coin = coins[b.getString("symbol").uppercase()] ?: return error(404, "Unknown symbol")
        val side = b.getString("side")
        val type = b.optString("order_type", "market")
        val qty = b.optDouble("qty", 0.0)
        if (qty.isNaN() || qty <= 0) return error(422, "Quantity must be positive")
        val leverage = b.optInt("leverage", w.leverage[coin.symbol] ?: 1).coerceAtLeast(1)
        val price = if (type == "market") coin.price else b.optDouble("price", Double.NaN)
        if (price.isNaN() || price <= 0) return error(422, "A $type order needs a price")
        if (qty * price / leverage > w.cash - margin(w)) return error(400, "Insufficient balance")
        val order = Order(UUID.randomUUID().toString().take(8), coin.symbol, side, type, qty, price.takeIf { type != "market" }, "new")
        w.orders += order
        if (type != "market") return ok(JSONObject().put("success", true).put("order_id", order.id).put("message", "Order placed"))
        order.status = "filled"
        val position = w.positions.firstOrNull { it.symbol == coin.symbol && it.side == side }
            ?: Position(coin.symbol, side, 0.0, price, leverage).also { w.positions += it }
        position.entryPrice = (position.entryPrice * position.qty + price * qty) / (position.qty + qty)
        position.qty += qty
        position.leverage = leverage
        if (b.has("take_profit")) position.takeProfit = b.getDouble("take_profit")
        if (b.has("stop_loss")) position.stopLoss = b.getDouble("stop_loss")
        return ok(JSONObject().put("success", true).put("order_id", order.id).put("message", "Order filled")
            .put("executed_qty", qty).put("executed_price", price))
    }

    private fun masked(value: String) = if (value.length <= 8) "****" else value.take(4) + "****" + value.takeLast(4)

    private fun stored(c: Call, exchange: String, type: String) = c.account!!.keys["$exchange/$type"]

    private fun apiKeys(c: Call): MockResponse {
        fun info(exchange: String, a: String, b: String, prefix: String): JSONObject {
            val json = JSONObject()
            listOf(a, b).forEach { type ->
                json.put("${type}_configured", stored(c, exchange, type) != null)
                stored(c, exchange, type)?.let { json.put("${type}_$prefix", masked(it.first)) }
            }
            return json
        }
        return ok(JSONObject().put("bybit", info("bybit", "demo", "real", "api_key")).put("hyperliquid", info("hyperliquid", "testnet", "mainnet", "wallet")))
    }

    private fun capitalKeys(c: Call): MockResponse {
        val json = JSONObject()
        listOf("demo", "live").forEach { type ->
            json.put("${type}_configured", stored(c, "capitalcom", type) != null)
            stored(c, "capitalcom", type)?.let { json.put("${type}_identifier", masked(it.first)) }
        }
        return ok(json)
    }

    private fun keyStatus(c: Call) = ok(JSONObject().put("bybit_demo", stored(c, "bybit", "demo") != null)
        .put("bybit_real", stored(c, "bybit", "real") != null).put("hl_testnet", stored(c, "hyperliquid", "testnet") != null)
        .put("hl_mainnet", stored(c, "hyperliquid", "mainnet") != null))

    private fun saveKey(c: Call, exchange: String, keyField: String, secretField: String): MockResponse {
        val type = c.body.getString("account_type")
        val key = c.body.optString(keyField).trim()
        val secret = c.body.optString(secretField).trim()
        if (key.isEmpty() || secret.isEmpty()) return error(422, "Both $keyField and $secretField are required")
        c.account!!.keys["$exchange/$type"] = key to secret
        return ok(JSONObject().put("success", true).put("message", "Saved"))
    }

    /** A HyperLiquid private key is 0x and 64 hex digits; the API wallet is taken from it. */
    private fun testHyperLiquidKey(c: Call): MockResponse {
        val key = c.body.getString("private_key")
        if (!key.matches(Regex("0x[0-9a-fA-F]{64}"))) return ok(JSONObject().put("valid", false).put("error", "Not a private key"))
        val type = if (c.body.getBoolean("is_testnet")) "testnet" else "mainnet"
        return ok(JSONObject().put("valid", true).put("api_wallet", "0x" + key.takeLast(40))
            .put("balance", c.account!!.wallet("hyperliquid", type).cash))
    }

    /**
     * POST /api/mobile/api-keys/{exchange}/test: a saved key whose secret is at least 16 characters
     * (a HyperLiquid private key as above) answers with the balance; any other is refused.
     */
    private fun keyTest(call: Call): Pair<Boolean, (Call) -> MockResponse>? {
        val exchange = Regex("/api/mobile/api-keys/([a-z]+)/test").matchEntire(call.path)?.groupValues?.get(1) ?: return null
        return true to { c ->
            val type = c.query("account_type") ?: ""
            val saved = stored(c, exchange, type)
            val valid = saved != null && if (exchange == "hyperliquid") saved.second.matches(Regex("0x[0-9a-fA-F]{64}")) else saved.second.length >= 16
            when {
                saved == null -> error(404, "No key saved for $exchange $type")
                !valid -> ok(JSONObject().put("success", false).put("message", "Invalid API key"))
                else -> ok(JSONObject().put("success", true).put("balance", c.account!!.wallet(exchange, type).cash))
            }
        }
    }

    private fun linkEmailStart(c: Call): MockResponse {
        val account = c.account!!
        val email = c.body.getString("email").trim().lowercase()
        if (!email.contains('@')) return error(422, "Enter a valid email address")
        if (c.body.getString("password") != account.password) return error(401, "Wrong password")
        account.pendingLink = email to "%06d".format(Random.nextInt(1_000_000))
        return ok(JSONObject().put("success", true).put("message", "Code sent").put("email", email))
    }

    private fun linkEmailVerify(c: Call): MockResponse {
        val account = c.account!!
        val pending = account.pendingLink
        if (pending == null || pending.first != c.body.getString("email").trim().lowercase() || pending.second != c.body.getString("code").trim()) {
            return error(400, "Invalid code")
        }
        account.linkedEmail = pending.first
        account.pendingLink = null
        return ok(JSONObject().put("success", true).put("email", pending.first))
    }

    private fun strategySettings(c: Call): MockResponse {
        val suffix = "/${c.query("exchange")}/${c.query("account_type")}"
        return ok(JSONArray(c.account!!.strategySettings.filterKeys { it.endsWith(suffix) }.values.toList()))
    }

    /**
     * POST /api/mobile/strategies/{strategy}/settings: the fields the request sets change in that
     * side's row (made from the defaults when new); the answer names them.
     */
    private fun updateStrategy(call: Call): Pair<Boolean, (Call) -> MockResponse>? {
        val strategy = Regex("/api/mobile/strategies/([a-z_]+)/settings").matchEntire(call.path)?.groupValues?.get(1) ?: return null
        return true to fun(c: Call): MockResponse {
            val b = c.body
            val side = b.getString("side")
            if (side != "long" && side != "short") return error(422, "side must be long or short")
            val row = c.account!!.strategySettings.getOrPut("$strategy/$side/${b.getString("exchange")}/${b.getString("account_type")}") {
                JSONObject(STRATEGY_DEFAULTS).put("strategy", strategy).put("side", side)
            }
            val updated = b.keys().asSequence().filter { it !in setOf("side", "exchange", "account_type", "source") }.toList()
            updated.forEach { row.put(it, b.get(it)) }
            return ok(JSONObject().put("success", true).put("strategy", strategy).put("side", side).put("updated_fields", JSONArray(updated)))
        }
    }

    /** Only the keys that the request names change. */
    private fun updateGlobalSettings(c: Call): MockResponse {
        val settings = c.account!!.globalSettings
        val known = settings.keys().asSequence().toSet()
        c.body.keys().forEach { key ->
            if (key !in known) return error(422, "Unknown setting $key")
            settings.put(key, c.body.get(key))
        }
        return ok(settings)
    }

    /** GET or POST /api/mobile/exchanges/{exchange}/trading: the exchange's trading switch. */
    private fun exchangeTrading(call: Call): Pair<Boolean, (Call) -> MockResponse>? {
        val exchange = Regex("/api/mobile/exchanges/([a-z]+)/trading").matchEntire(call.path)?.groupValues?.get(1) ?: return null
        return true to { c ->
            val switches = c.account!!.tradingEnabled
            if (c.request.method == "POST") switches[exchange] = c.body.getBoolean("enabled")
            ok(JSONObject().put("success", true).put("exchange", exchange).put("enabled", switches[exchange] ?: false))
        }
    }

    private fun positions(c: Call) = ok(JSONObject().put("success", true).put("data", JSONArray(wallet(c).positions.map { p ->
        JSONObject().put("symbol", p.symbol).put("side", p.side).put("size", p.qty).put("entry_price", p.entryPrice)
            .put("mark_price", coins.getValue(p.symbol).price).put("unrealized_pnl", unrealizedPnl(p)).put("leverage", p.leverage)
            .put("exchange", c.query("exchange")).put("account_type", c.query("account_type"))
            .put("take_profit", p.takeProfit ?: JSONObject.NULL).put("stop_loss", p.stopLoss ?: JSONObject.NULL)
    })))

    /** Closes at the coin's price: the PnL goes to cash and the position becomes a trade. */
    private fun close(w: Wallet, p: Position) {
        val price = coins.getValue(p.symbol).price
        val pnl = unrealizedPnl(p)
        w.cash += pnl
        w.positions.remove(p)
        w.trades += Trade(UUID.randomUUID().toString().take(8), p.symbol, p.side, p.entryPrice, price, p.qty, pnl)
        w.orders += Order(UUID.randomUUID().toString().take(8), p.symbol, if (p.side == "buy") "sell" else "buy", "market", p.qty, null, "filled")
    }

    private fun closePosition(c: Call): MockResponse {
        val b = c.body
        val w = c.account!!.wallet(b.optString("exchange"), b.optString("account_type"))
        val p = w.positions.firstOrNull { it.symbol == b.getString("symbol").uppercase() && it.side == b.getString("side") }
            ?: return error(404, "No such position")
        close(w, p)
        return ok(JSONObject().put("success", true).put("message", "Position closed"))
    }

    private fun closeAll(c: Call): MockResponse {
        val w = wallet(c)
        val open = w.positions.toList()
        open.forEach { close(w, it) }
        return ok(JSONObject().put("success", true).put("closed", open.size))
    }

    private fun tradeHistory(c: Call) = ok(JSONArray(wallet(c).trades.map { t ->
        JSONObject().put("id", t.id).put("symbol", t.symbol).put("side", t.side).put("entry_price", t.entryPrice)
            .put("exit_price", t.exitPrice).put("qty", t.qty).put("pnl", t.pnl).put("closed_at", t.closedAt)
    }))

    private fun orderHistory(c: Call) = ok(JSONArray(wallet(c).orders.map { o ->
        JSONObject().put("order_id", o.id).put("symbol", o.symbol).put("side", o.side).put("order_type", o.type)
            .put("price", o.price ?: JSONObject.NULL).put("qty", o.qty).put("filled_qty", if (o.status == "filled") o.qty else 0.0)
            .put("status", o.status).put("created_at", o.createdAt)
    }))

    private fun stats(c: Call): MockResponse {
        val pnls = wallet(c).trades.map { it.pnl }
        val wins = pnls.count { it > 0 }
        return ok(JSONObject().put("total_trades", pnls.size).put("winning_trades", wins).put("losing_trades", pnls.count { it < 0 })
            .put("win_rate", if (pnls.isEmpty()) 0.0 else wins * 100.0 / pnls.size).put("total_pnl", pnls.sum())
            .put("avg_pnl", if (pnls.isEmpty()) 0.0 else pnls.average())
            .put("best_trade", pnls.maxOrNull() ?: 0.0).put("worst_trade", pnls.minOrNull() ?: 0.0))
    }

    /** The open websocket connections; [pushBalance] sends to each. */
    private val sockets = object : WebSocketListener() {
        val open: MutableSet<WebSocket> = ConcurrentHashMap.newKeySet()
        override fun onOpen(webSocket: WebSocket, response: Response) { open += webSocket }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { open -= webSocket }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { open -= webSocket }
    }

    /** Pushes a balance update to every connected app; returns how many got it. */
    fun pushBalance(equity: Double): Int =
        sockets.open.count { it.send(JSONObject().put("type", "balance_update").put("equity", equity).toString()) }

    private fun spotBalance(c: Call): MockResponse {
        val spot = c.account!!.spot
        val coinsValue = spot.coins.entries.sumOf { (coin, held) -> held.first * coins.getValue(coin + "USDT").price }
        return ok(JSONObject().put("total_usdt", spot.usdt).put("available_usdt", spot.usdt)
            .put("total_value_usd", spot.usdt + coinsValue).put("assets_count", spot.coins.size))
    }

    private fun spotAssets(c: Call) = ok(JSONArray(c.account!!.spot.coins.entries.sortedBy { it.key }.map { (coin, held) ->
        val price = coins.getValue(coin + "USDT").price
        val pnl = (price - held.second) * held.first
        JSONObject().put("symbol", coin + "USDT").put("coin", coin).put("free", held.first).put("locked", 0.0)
            .put("total", held.first).put("usd_value", held.first * price).put("avg_entry_price", held.second)
            .put("current_price", price).put("pnl", pnl).put("pnl_percent", (price / held.second - 1) * 100)
    }))

    /** A market buy or sell, sized in USDT or in the coin. */
    private fun spotOrder(c: Call): MockResponse {
        val spot = c.account!!.spot
        val b = c.body
        val coin = coins[b.getString("symbol").uppercase()] ?: return error(404, "Unknown symbol")
        val base = coin.symbol.removeSuffix("USDT")
        val qty = if (b.has("amount_coin")) b.getDouble("amount_coin") else b.optDouble("amount_usdt", 0.0) / coin.price
        if (qty.isNaN() || qty <= 0) return error(422, "Amount must be positive")
        val held = spot.coins[base] ?: (0.0 to coin.price)
        synchronized(spot) {
            if (b.getString("side") == "buy") {
                if (qty * coin.price > spot.usdt + 1e-9) return error(400, "Insufficient USDT")
                spot.usdt -= qty * coin.price
                spot.coins[base] = (held.first + qty) to (held.first * held.second + qty * coin.price) / (held.first + qty)
            } else {
                if (qty > held.first + 1e-12) return error(400, "Insufficient $base")
                spot.usdt += qty * coin.price
                if (held.first - qty <= 1e-12) spot.coins.remove(base) else spot.coins[base] = (held.first - qty) to held.second
            }
        }
        return ok(JSONObject().put("success", true).put("order_id", UUID.randomUUID().toString().take(8))
            .put("executed_qty", qty).put("executed_price", coin.price))
    }

    private fun coin(c: Call): Coin = coins[c.query("symbol")?.uppercase()] ?: throw IllegalArgumentException("Unknown symbol")

    private fun limit(c: Call, default: Int) = c.query("limit")?.toInt() ?: default

    private fun screenerCoins(c: Call) = ok(JSONArray(coins.values.sortedByDescending { it.volume24h }.take(limit(c, 100)).map {
        JSONObject().put("symbol", it.symbol).put("price", it.price).put("change_24h", it.change24h).put("volume_24h", it.volume24h)
    }))

    private fun screenerMarket(): MockResponse {
        val cap = coins.values.sumOf { it.price * it.supply }
        val btc = coins.getValue("BTCUSDT")
        val mood = 50 + coins.values.map { it.change24h }.average() * 5
        return ok(JSONObject().put("total_market_cap", cap).put("total_volume_24h", coins.values.sumOf { it.volume24h })
            .put("btc_dominance", btc.price * btc.supply / cap * 100).put("fear_greed", mood.toInt().coerceIn(0, 100)))
    }

    /** Levels 0.02% apart from the price outwards; level i holds 0.5 * i. */
    private fun orderbook(c: Call): MockResponse {
        val coin = coin(c)
        fun side(sign: Int) = JSONArray((1..limit(c, 20)).map { i ->
            JSONObject().put("price", coin.price * (1 + sign * 0.0002 * i)).put("size", 0.5 * i)
        })
        return ok(JSONObject().put("symbol", coin.symbol).put("asks", side(1)).put("bids", side(-1)))
    }

    private fun trades(c: Call): MockResponse {
        val coin = coin(c)
        return ok(JSONArray((0 until limit(c, 20)).map { i ->
            val buy = i % 2 == 0
            JSONObject().put("price", coin.price * (1 + (if (buy) 1 else -1) * 0.0001 * (i % 3))).put("size", 0.01 * (i + 1))
                .put("side", if (buy) "buy" else "sell")
        }))
    }

    /** Hourly candles whose closes climb (or fall) along the 24h change to today's price. */
    private fun candles(c: Call): MockResponse {
        val coin = coin(c)
        val hour = 3_600_000L
        val now = System.currentTimeMillis() / hour * hour
        val n = limit(c, 48)
        val start = coin.price / (1 + coin.change24h / 100)
        // k hours ago; 24 hours ago the close was the price before the day's change.
        fun close(k: Int) = coin.price - (coin.price - start) * k / 24.0
        return ok(JSONArray((n - 1 downTo 0).map { k ->
            val close = close(k)
            val open = close(k + 1)
            JSONObject().put("time", now - k * hour).put("open", open).put("close", close)
                .put("high", maxOf(open, close) * 1.002).put("low", minOf(open, close) * 0.998).put("volume", coin.volume24h / 24)
        }))
    }

    /** A plain reply from the coins: the asked coin's figures, or the day's best and worst. */
    private fun aiChat(c: Call): MockResponse {
        val question = c.body.getString("message").uppercase()
        val asked = coins.values.firstOrNull { question.contains(it.symbol.removeSuffix("USDT")) }
        val byChange = coins.values.sortedByDescending { it.change24h }
        val reply = if (asked != null) {
            "%s trades at %,.2f, %+.2f%% in 24h on %,.0f volume.".format(asked.symbol, asked.price, asked.change24h, asked.volume24h)
        } else {
            "Today's top gainer is %s (%+.2f%%) and top loser %s (%+.2f%%).".format(
                byChange.first().symbol, byChange.first().change24h, byChange.last().symbol, byChange.last().change24h)
        }
        val next = coins.values.first { it != asked }.symbol.removeSuffix("USDT")
        return ok(JSONObject().put("response", reply).put("suggestions", JSONArray(listOf("Analyze $next/USDT", "Market sentiment"))))
    }

    private fun issueSession(account: Account): JSONObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account to System.currentTimeMillis() + accessTtlMillis
        refreshTokens[refresh] = account
        return JSONObject().put("token", access).put("refresh_token", refresh).put("user", userJson(account))
    }

    private fun userJson(a: Account) = JSONObject().put("id", a.id).put("email", a.email)
        .put("is_admin", a.isAdmin).put("allowed_strategies", a.allowedStrategies?.let { JSONArray(it) } ?: JSONObject.NULL)

    private fun ok(body: Any) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(code: Int, detail: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(JSONObject().put("detail", detail).toString())

    private companion object {
        /** Server time as the support API writes it: UTC, "yyyy-MM-dd'T'HH:mm:ss". */
        fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date())

        const val STRATEGY_DEFAULTS = """{"enabled":false,"percent":1.0,"tp_percent":8.0,"sl_percent":3.0,"use_atr":false,
            "atr_periods":14,"atr_multiplier_sl":1.5,"atr_trigger_pct":1.0,"atr_step_pct":0.5,"dca_enabled":false,
            "dca_pct_1":10.0,"dca_pct_2":25.0,"order_type":"market","limit_offset_pct":0.1,"direction":"both",
            "max_positions":5,"coins_group":"top","be_enabled":false,"be_trigger_pct":1.0,"be_offset_pct":0.1,
            "partial_tp_enabled":false,"partial_tp_1_trigger_pct":2.0,"partial_tp_1_close_pct":50.0,
            "partial_tp_2_trigger_pct":4.0,"partial_tp_2_close_pct":50.0}"""
    }
}
