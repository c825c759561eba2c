// Stand-in for the app's backend (not available here): the role-play characters, each user's favourites,
// played characters and role-play settings, seeded from roles.json. Other parts reach it through RoleState.of(state).
package stubserver

import com.google.gson.JsonObject

/**
 * A character. userId 0 = one of the app's own, else the user who made it.
 */
class Role(val id: Int, var userId: Int) {
    var name = ""
    var gender = ""
    var age = 0
    var desc = ""
    var tone = ""
    var storyTone = ""
    var defaultMessage: List<String> = emptyList()
    var img = ""
    var header = ""
    var background = ""
    var chatBackground = ""
}

/**
 * A user's role-play settings as ChatRoleConfigInfo reads them. response and pastCount are the reply
 * length and the remembered turns; freeLeft is today's free messages (sent as character.character_free_count).
 */
class RolePrefs(var freeLeft: Int) {
    var nickname = ""
    var preference = ""
    var gender = ""
    var response = 800
    var pastCount = 6
}

/**
 * A character a user has chatted with: its conversation and the last turn (RoleChatDetailsInfo-shaped, or null).
 */
class Played(var conversationId: Int, var message: Map<String, Any?>?, var time: Long)

class RoleState(val state: StubState) {
    private val seed: JsonObject = state.seedOf("roles")
    val roles = ArrayList<Role>()
    /** Prices of a message: coin, per 200 more reply length, per 2 more remembered turns. */
    val characterCoin: Int = seed.get("character_coin").asInt
    val responseCoin: Int = seed.get("character_response_coin").asInt
    val pastCountCoin: Int = seed.get("character_past_count_coin").asInt
    val freeCount: Int = seed.get("user_character_free_count").asInt
    val chatMode: Int = seed.get("chat_mode").asInt
    private val prefs = HashMap<Int, RolePrefs>()
    /** Favourite character ids of each user, newest last. */
    private val favourites = HashMap<Int, LinkedHashSet<Int>>()
    /** Characters each user has played, by character id. */
    private val played = HashMap<Int, HashMap<Int, Played>>()
    /** How often each user has asked for Discover: each call starts one character further on. */
    private val discoverTurns = HashMap<Int, Int>()
    private var nextRoleId = 100
    /** How many coming get_chat_role_config calls are refused. */
    var configFailures = 0

    init {
        for (element in seed.getAsJsonArray("roles")) {
            val json = element.asJsonObject
            val role = addRole(0)
            role.name = json.get("name").asString
            role.gender = json.get("gender").asString
            role.age = json.get("age").asInt
            role.desc = json.get("desc").asString
            role.tone = json.get("tone").asString
            role.storyTone = json.get("story_tone").asString
            role.defaultMessage = json.getAsJsonArray("default_message").map { it.asString }
            role.img = Pictures.url("role${role.id}", 270, 480)
            role.header = Pictures.url("role${role.id}_head", 120, 120)
            role.background = role.img
            role.chatBackground = role.img
        }
    }

    /** A new character with the next id (pictures and texts are set by the caller). */
    fun addRole(userId: Int): Role = Role(++nextRoleId, userId).also { roles.add(it) }

    fun role(id: Int): Role? = roles.firstOrNull { it.id == id }

    fun prefs(user: StubUser): RolePrefs = prefs.getOrPut(user.id) { RolePrefs(freeCount) }

    /** The user's settings and prices as ChatRoleConfigInfo reads them. */
    fun config(user: StubUser): Map<String, Any?> {
        val p = prefs(user)
        return linkedMapOf(
            "user_character_free_count" to freeCount, "user_character_preference" to p.preference,
            "character_response_coin" to responseCoin, "character_coin" to characterCoin,
            "user_character_past_count" to p.pastCount, "user_gender" to p.gender, "chat_mode" to chatMode,
            "user_character_nickname" to p.nickname, "user_character_response" to p.response,
            "character_past_count_coin" to pastCountCoin
        )
    }

    /** The envelope extra "character" (today's free messages left), for answers that carry it. */
    fun characterInfo(user: StubUser): Map<String, Any?> = mapOf("character_free_count" to prefs(user).freeLeft)

    /** What one message costs the user: free while freeLeft > 0, else the app's own formula (RolePlayerFragment). */
    fun price(user: StubUser): Int {
        val p = prefs(user)
        if (p.freeLeft > 0) return 0
        return characterCoin + responseCoin * (p.response - 800) / 200 + pastCountCoin * (p.pastCount - 6) / 2
    }

    fun isFavourite(user: StubUser, role: Role): Boolean = favourites[user.id]?.contains(role.id) == true

    /** Adds or removes a favourite; returns the new favorite value (1 or 0). */
    fun setFavourite(user: StubUser, role: Role, on: Boolean): Int {
        val set = favourites.getOrPut(user.id) { LinkedHashSet() }
        set.remove(role.id)
        if (on) set.add(role.id)
        return if (on) 1 else 0
    }

    /** Marks the character played by the user in that conversation, with its last turn. */
    fun play(user: StubUser, role: Role, conversationId: Int, message: Map<String, Any?>? = null) {
        played.getOrPut(user.id) { HashMap() }[role.id] = Played(conversationId, message, System.nanoTime())
    }

    /** The user's conversation with the character (0 = none). */
    fun conversation(user: StubUser, role: Role): Int = played[user.id]?.get(role.id)?.conversationId ?: 0

    /** Detaches the user's conversation with the character: the next chat starts a new one. */
    fun forget(user: StubUser, role: Role) {
        played[user.id]?.remove(role.id)
    }

    /** The character as CharacterBean reads it, as the user sees it. */
    fun bean(role: Role, user: StubUser): Map<String, Any?> {
        val playing = played[user.id]?.get(role.id)
        return linkedMapOf(
            "id" to role.id, "character_id" to role.id, "user_id" to role.userId, "type" to if (role.userId > 0) 1 else 0,
            "name" to role.name, "gender" to role.gender, "age" to role.age, "desc" to role.desc, "tone" to role.tone,
            "story_tone" to role.storyTone, "default_message" to role.defaultMessage, "img" to role.img,
            "header" to role.header, "background" to role.background, "chat_background" to role.chatBackground,
            "favorite" to if (isFavourite(user, role)) 1 else 0, "conversation_id" to (playing?.conversationId ?: 0),
            "message" to playing?.message
        )
    }

    /**
     * The app's characters, those of the user's preferred gender first; each call starts each group one
     * character further on, so that a refresh shows another first card.
     */
    fun discover(user: StubUser): List<Map<String, Any?>> {
        val turn = discoverTurns.getOrDefault(user.id, 0)
        discoverTurns[user.id] = turn + 1
        val (preferred, others) = roles.filter { it.userId == 0 }.partition { it.gender.equals(prefs(user).preference, true) }
        return (preferred.turned(turn) + others.turned(turn)).map { bean(it, user) }
    }

    private fun List<Role>.turned(turn: Int): List<Role> = indices.map { this[(it + turn) % size] }

    /** The user's own characters, newest first. */
    fun mine(user: StubUser): List<Map<String, Any?>> =
        roles.filter { it.userId == user.id }.reversed().map { bean(it, user) }

    /** The user's favourites, newest first. */
    fun favouriteList(user: StubUser): List<Map<String, Any?>> =
        (favourites[user.id] ?: emptySet<Int>()).reversed().mapNotNull { role(it) }.map { bean(it, user) }

    /** The characters the user has chatted with, last played first. */
    fun playedList(user: StubUser): List<Map<String, Any?>> =
        (played[user.id] ?: emptyMap<Int, Played>()).entries.sortedByDescending { it.value.time }
            .mapNotNull { role(it.key) }.map { bean(it, user) }

    companion object {
        fun of(state: StubState): RoleState = state.part("roles") { RoleState(state) }
    }
}
