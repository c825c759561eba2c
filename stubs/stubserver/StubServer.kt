// Stand-in for the app's backend (not available here): a small HTTP server on loopback that answers the app's API.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

/**
 * A refused request: the envelope carries this code and message and no data.
 */
class Refusal(val code: String, message: String) : Exception(message)

/**
 * One request as the endpoints see it: its text fields (query, JSON body or form parts), its
 * uploaded files and the caller (null on the open endpoints). extra goes into the envelope
 * beside data (e.g. "character", "growth_value").
 */
class Call(val state: StubState, val fields: Map<String, String>, val files: Map<String, ByteArray>, val user: StubUser?) {
    val extra = LinkedHashMap<String, Any?>()
    val me: StubUser get() = user ?: throw Refusal("401", "Please log in")
    fun text(name: String): String = fields[name] ?: throw Refusal("400", "Missing field $name")
    /** The growth this call added, and whether it raised the caller's level. */
    private var grown = 0
    private var levelUp = false

    /** Takes price coins from the caller (202 when short); they add as much growth, and the level rises past its max. */
    fun spend(price: Int) {
        if (me.coin < price) throw Refusal("202", "Not enough coins")
        me.coin -= price
        me.growth += price
        grown += price
        while (me.level < state.levels.size && me.growth >= state.levels[me.level - 1].second) {
            me.level++
            levelUp = true
        }
    }

    /** The caller's growth as the app reads an answer's growth_value. */
    fun growthValue(user: StubUser): Map<String, Any?> {
        val (min, max) = state.levels[user.level.coerceIn(1, state.levels.size) - 1]
        return linkedMapOf(
            "growth_value" to user.growth.toString(), "level" to user.level.toString(), "growth_value_min" to min.toString(),
            "growth_value_max" to max.toString(), "growth_value_now" to grown.toString(), "level_up" to levelUp
        )
    }
}

/**
 * An endpoint: open ones need no token; signs picks the fields the app signs (all text fields
 * by default).
 */
class Route(
    val open: Boolean = false,
    val signs: (Map<String, String>) -> Map<String, String> = { it },
    val handle: (Call) -> Any?
)

object StubServer {
    const val PORT = 39017
    /** Shared with NetUtils in the app. */
    private const val SIGN_KEY = "sr-7Qx2Lm9Vb4"
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The state of the server started last. */
    lateinit var state: StubState
        private set

    /** Endpoints by path ("api/send_code"); each part of the API adds its own. */
    val routes = HashMap<String, Route>().apply {
        AccountApi.register(this)
        RolePlayApi.register(this)
        ChartingApi.register(this)
        SocialApi.register(this)
        ChatApi.register(this)
        RoleSetupApi.register(this)
        ImageApi.register(this)
        ContestApi.register(this)
        ArtLabApi.register(this)
    }

    /**
     * Starts the server on loopback (or, when it already runs in this JVM, gives it a fresh
     * state from the seed file) and returns that state. The HttpServer is kept in the system
     * properties so that a second Robolectric sandbox finds it too.
     */
    fun start(port: Int = PORT): StubState {
        val fresh = StubState.load()
        state = fresh
        this.port = port
        val key = "stubserver.$port"
        synchronized(System.getProperties()) {
            val running = System.getProperties()[key] as HttpServer?
            val http = running ?: bind(port)
            if (running == null) {
                // Each exchange on its own thread, so that one slow client holds up no other call.
                http.executor = java.util.concurrent.Executors.newCachedThreadPool()
                http.start()
                System.getProperties()[key] = http
            } else {
                http.removeContext("/")
            }
            http.createContext("/", HttpHandler { exchange -> answer(exchange, fresh) })
        }
        return fresh
    }

    /** Binds the port, waiting (up to 15 minutes) while another test run on this machine holds it. */
    private fun bind(port: Int): HttpServer {
        repeat(900) {
            try {
                return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            } catch (e: java.net.BindException) {
                Thread.sleep(1000)
            }
        }
        return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    }

    /**
     * The signature of NetUtils.convertSign: sorted k=v pairs, then timestamp, nonce and the key,
     * joined by "&", MD5 in lower-case hex.
     */
    fun sign(fields: Map<String, String>, timestamp: String, nonce: String): String {
        val text = (fields.toSortedMap().map { "${it.key}=${it.value}" } +
                listOf("timestamp=$timestamp", "nonce=$nonce", "key=$SIGN_KEY")).joinToString("&")
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun answer(exchange: HttpExchange, state: StubState) {
        if (Pictures.answer(exchange)) return
        if (exchange.requestURI.path.startsWith("/images/")) return ImageApi.serveImage(exchange, state)
        val envelope = LinkedHashMap<String, Any?>()
        try {
            val call = synchronized(state) { serve(exchange, state) }
            envelope["code"] = "200"
            envelope["message"] = "success"
            envelope["data"] = call.first
            envelope.putAll(call.second)
        } catch (e: Refusal) {
            envelope["code"] = e.code
            envelope["message"] = e.message
            envelope["data"] = null
        }
        envelope["timestamp"] = System.currentTimeMillis().toString()
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun serve(exchange: HttpExchange, state: StubState): Pair<Any?, Map<String, Any?>> {
        val path = exchange.requestURI.path.trimStart('/')
        val route = routes[path] ?: throw Refusal("404", "Unknown endpoint $path")
        val fields = HashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        exchange.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            fields[decode(it.substringBefore("="))] = decode(it.substringAfter("=", ""))
        }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/form-data")) {
            readForm(body, type.substringAfter("boundary=").trim('"'), fields, files)
        } else if (body.isNotEmpty()) {
            readJson(JsonParser.parseString(String(body)).asJsonObject, fields)
        }
        val timestamp = fields.remove("timestamp") ?: ""
        val nonce = fields.remove("nonce") ?: ""
        val signature = fields.remove("signature") ?: ""
        if (signature != sign(route.signs(fields), timestamp, nonce)) {
            throw Refusal("400", "Invalid signature")
        }
        val user = state.tokens[exchange.requestHeaders.getFirst("token") ?: ""]
        if (!route.open && user == null) throw Refusal("401", "Please log in")
        val call = Call(state, fields, files, user)
        val data = route.handle(call)
        // Every answer to a known caller carries its growth.
        user?.let { call.extra["growth_value"] = call.growthValue(it) }
        return data to call.extra
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    /** JSON fields as the app signs them: numbers and booleans as their text. */
    private fun readJson(json: JsonObject, fields: MutableMap<String, String>) {
        for ((name, value) in json.entrySet()) {
            if (value.isJsonNull) continue
            fields[name] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
    }

    /** Parts with a file name are files, the others text fields. */
    private fun readForm(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) files[name] = bytes else fields[name] = String(bytes, Charsets.UTF_8)
        }
    }

    /** The port of the server started last (image urls name it). */
    var port: Int = PORT
        private set
}
