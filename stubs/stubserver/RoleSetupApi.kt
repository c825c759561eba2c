// Stand-in for the app's backend (not available here): the role-play settings (reply length, memory, nickname,
// genders) and the user's own characters (made or changed with an uploaded photo and avatar), on RoleState.
package stubserver

object RoleSetupApi {
    /** The reply lengths and remembered messages the settings screen offers (its sliders' ranges and steps). */
    private val RESPONSES = 800..2000 step 200
    private val PAST_COUNTS = 6..20 step 2

    fun register(routes: MutableMap<String, Route>) {
        routes["api/set_gpt_reply"] = Route { setGptReply(it) }
        routes["api/set_user_role"] = Route { setUserRole(it) }
    }

    /** Stores the caller's settings and answers them as get_chat_role_config does. */
    private fun setGptReply(call: Call): Any? {
        val response = call.text("character_response").toIntOrNull()
        val pastCount = call.text("character_past_count").toIntOrNull()
        if (response !in RESPONSES) throw Refusal("503", "Unknown reply length")
        if (pastCount !in PAST_COUNTS) throw Refusal("503", "Unknown number of remembered messages")
        val nickname = call.text("character_nickname").trim()
        val preference = call.text("character_preference").trim()
        val gender = call.text("gender").trim()
        if (nickname.isEmpty()) throw Refusal("503", "Please input your name")
        if (preference.isEmpty()) throw Refusal("503", "Please choice your preference gender")
        if (gender.isEmpty()) throw Refusal("503", "Please choice your gender")
        val roles = RoleState.of(call.state)
        val prefs = roles.prefs(call.me)
        prefs.response = response!!
        prefs.pastCount = pastCount!!
        prefs.nickname = nickname
        prefs.preference = preference
        prefs.gender = gender
        call.extra["character"] = roles.characterInfo(call.me)
        return roles.config(call.me)
    }

    /**
     * character_id "0" makes a new character of the caller (photo and avatar needed); another id changes one
     * the caller made. The pictures sent are stored and served back (Pictures); those not sent stay.
     */
    private fun setUserRole(call: Call): Any? {
        val roles = RoleState.of(call.state)
        val id = call.text("character_id").toIntOrNull() ?: throw Refusal("400", "Unknown character")
        val role = if (id == 0) null else roles.role(id)?.takeIf { it.userId == call.me.id }
            ?: throw Refusal("503", "This character is not yours")
        val text = listOf("gender", "name", "tone", "story_tone", "age", "desc").associateWith { call.text(it).trim() }
        val age = text.getValue("age").toIntOrNull() ?: 0
        // The app's own order of checks (RoleChartSetActivity).
        when {
            text.getValue("gender").isEmpty() -> throw Refusal("503", "Please add your character gender")
            role == null && (call.files["img"] == null || call.files["header"] == null) ->
                throw Refusal("503", "Please add your character photo")
            text.getValue("name").isEmpty() -> throw Refusal("503", "Please add your character name")
            text.getValue("tone").isEmpty() -> throw Refusal("503", "Please add your character dialogue tone")
            text.getValue("story_tone").isEmpty() -> throw Refusal("503", "Please add your character story tone")
            age <= 0 -> throw Refusal("503", "Please add your character age")
            text.getValue("desc").isEmpty() -> throw Refusal("503", "Please add your character description")
        }
        val made = role ?: roles.addRole(call.me.id)
        made.name = text.getValue("name")
        made.gender = text.getValue("gender")
        made.age = age
        made.desc = text.getValue("desc")
        made.tone = text.getValue("tone")
        made.storyTone = text.getValue("story_tone")
        if (made.defaultMessage.isEmpty()) made.defaultMessage = listOf("Hello, I am ${made.name}.")
        call.files["img"]?.let {
            made.img = Pictures.store("user_role${made.id}_${System.nanoTime()}.jpg", it)
            made.background = made.img
            made.chatBackground = made.img
        }
        call.files["header"]?.let { made.header = Pictures.store("user_role${made.id}_head_${System.nanoTime()}.jpg", it) }
        return roles.bean(made, call.me)
    }
}
