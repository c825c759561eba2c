// Stand-in for the app's backend (not available here): the role-play tab's endpoints (settings, character lists,
// favourites), on RoleState.
package stubserver

object RolePlayApi {
    fun register(routes: MutableMap<String, Route>) {
        routes["api/get_chat_role_config"] = Route { getConfig(it) }
        routes["api/set_chat_preference"] = Route { setPreference(it) }
        routes["api/get_chat_role_list"] = Route { roleList(it) }
        routes["api/get_favorite_role_list"] = Route { RoleState.of(it.state).favouriteList(it.me) }
        routes["api/get_role_chat_played_list"] = Route { RoleState.of(it.state).playedList(it.me) }
        routes["api/collected_role"] = Route { collect(it) }
    }

    /** The caller's settings, with today's free messages in the envelope. */
    private fun config(call: Call): Any? {
        val roles = RoleState.of(call.state)
        call.extra["character"] = roles.characterInfo(call.me)
        return roles.config(call.me)
    }

    /** The caller's settings, refused while RoleState.configFailures is above 0 (a busy server; set by tests). */
    private fun getConfig(call: Call): Any? {
        val roles = RoleState.of(call.state)
        if (roles.configFailures > 0) {
            roles.configFailures--
            throw Refusal("500", "Server busy, please try again")
        }
        return config(call)
    }

    /** The first-run guide: nickname and preferred gender of the characters. */
    private fun setPreference(call: Call): Any? {
        val nickname = call.text("character_nickname").trim()
        val preference = call.text("character_preference").trim()
        if (nickname.isEmpty()) throw Refusal("503", "Please input your name")
        if (preference.isEmpty()) throw Refusal("503", "Please choice your preference gender")
        val prefs = RoleState.of(call.state).prefs(call.me)
        prefs.nickname = nickname
        prefs.preference = preference
        return config(call)
    }

    /** type "0" the app's characters, "1" the caller's own. */
    private fun roleList(call: Call): Any? {
        val roles = RoleState.of(call.state)
        return when (call.text("type")) {
            "0" -> roles.discover(call.me)
            "1" -> roles.mine(call.me)
            else -> throw Refusal("400", "Unknown list type")
        }
    }

    /** status "1" adds the character to the caller's favourites, "0" removes it; answers the new value. */
    private fun collect(call: Call): Any? {
        val roles = RoleState.of(call.state)
        val role = roles.role(call.text("character_id").toIntOrNull() ?: 0) ?: throw Refusal("503", "This character no longer exists")
        return when (call.text("status")) {
            "1" -> roles.setFavourite(call.me, role, true)
            "0" -> roles.setFavourite(call.me, role, false)
            else -> throw Refusal("400", "Unknown status")
        }
    }
}
