// Stand-in for the app's backend (not available here): its in-memory state, seeded from seed.json.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.util.UUID

/**
 * An account. passwordHash is the SHA-256 of the decrypted password ("" = none set).
 */
class StubUser(val id: Int, var nickname: String, var coin: Int) {
    var uuid: String = ""
    var email: String = ""
    var passwordHash: String = ""
    var vip: Boolean = false
    var expireTime: String = ""
    var purchased: Boolean = false
    var level: Int = 1
    /** Coins spent so far: each one spent adds one. */
    var growth: Int = 0
    var header: String = ""
    var artzoneMode: Int = 1
    var inviteCode: String = ""

    /** The user as the app's UserInfo reads it. */
    fun info(): Map<String, Any?> = linkedMapOf(
        "user_id" to id.toString(), "nickname" to nickname, "coin" to coin.toString(),
        "expire_time" to expireTime, "email" to email, "invite_code" to inviteCode,
        "level" to level.toString(), "show_level" to "1", "vip" to vip, "purchased" to purchased,
        "artzone_mode" to artzoneMode, "art_zone_limit_time" to 0, "art_zone_limit_count" to 0,
        "header" to header
    )
}

/**
 * A verification code sent to an email, valid until expiresAt (epoch ms).
 */
class EmailCode(val code: String, val expiresAt: Long)

class StubState(val seed: JsonObject) {
    /** Copied on write: tests read it while the server adds users on its own threads. */
    val users = java.util.concurrent.CopyOnWriteArrayList<StubUser>()
    val tokens = HashMap<String, StubUser>()
    /** The last code sent to each email; there is no mail here, tests read it from this map. */
    val codes = HashMap<String, EmailCode>()
    val newUserCoin: Int = seed.get("new_user_coin").asInt
    val version: String = seed.get("version").asString
    /** The growth from which each level runs (min) and at which the next begins (max; -1 at the top level). */
    val levels: List<Pair<Int, Int>> = seed.getAsJsonArray("levels").map { it.asJsonObject.get("min").asInt to it.asJsonObject.get("max").asInt }
    private var nextUserId = 1000
    /** The state of each part of the API, made on first use (see part). */
    private val parts = HashMap<String, Any>()

    init {
        for (element in seed.getAsJsonArray("users")) {
            val json = element.asJsonObject
            val user = addUser(json.get("nickname").asString, json.get("coin").asInt)
            user.email = json.get("email")?.asString ?: ""
            json.get("password")?.let { user.passwordHash = hash(it.asString) }
            user.level = json.get("level")?.asInt ?: 1
            user.growth = levels[user.level - 1].first
            user.vip = json.get("vip")?.asBoolean ?: false
        }
    }

    fun addUser(nickname: String, coin: Int): StubUser {
        val user = StubUser(++nextUserId, nickname, coin)
        user.inviteCode = "SR" + user.id
        users.add(user)
        return user
    }

    fun user(id: String): StubUser? = users.firstOrNull { it.id.toString() == id }

    /** A new token for the user; earlier ones stay valid. */
    fun issueToken(user: StubUser): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return token
    }

    /**
     * The state a part of the API keeps, made once per server start. Made under the lock the
     * server answers under, since a test may ask for a part while the server makes another.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> part(name: String, make: () -> T): T = synchronized(this) { parts.getOrPut(name, make) as T }

    /** A part's seed data: the file <name>.json beside seed.json. */
    fun seedOf(name: String): JsonObject =
        JsonParser.parseString(File(File(seedPath).absoluteFile.parentFile, "$name.json").readText()).asJsonObject

    companion object {
        /** Where the seed is read from: a path relative to the project folder. */
        val seedPath: String get() = System.getProperty("stubserver.seed", "stubs/stubserver/seed.json")

        fun load(): StubState = StubState(JsonParser.parseString(File(seedPath).readText()).asJsonObject)

        fun hash(password: String): String =
            MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
