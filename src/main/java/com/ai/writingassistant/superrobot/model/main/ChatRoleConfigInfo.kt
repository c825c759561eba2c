/*
 * Holds the role-chat settings: the lists of characters and user characters, counters and coin
 * amounts tied to them, and user fields such as gender, nickname and chat mode. It and its nested
 * classes implement Serializable, so a whole instance can be written with Java serialization,
 * provided every nested object it holds at runtime also serializes.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class ChatRoleConfigInfo : Serializable {
    /**
     * Both character lists start as null, not empty, so callers must check for null before
     * iterating.
     */
    var character: MutableList<CharacterBean>? = null
    var user_character: MutableList<CharacterBean>? = null
    var user_character_free_count: Int = 0
    var user_character_preference: String = ""
    var character_response_coin: Int = 0
    var character_coin: Int = 0
    var user_character_past_count: Int = 0
    var user_gender: String = ""
    var chat_mode: Int = 0
    var user_character_nickname: String = ""
    var user_character_response: Int = 0
    var character_past_count_coin: Int = 0

    class CharacterBean : Serializable {
        var desc: String? = null
        var age: Int = 0
        var default_message: MutableList<String>? = null
        var gender: String? = null
        var img: String? = null
        var name: String? = null
        var tone: String? = null
        var id: Int = 0
        var type: Int = 0
        /**
         * Serializing a CharacterBean also writes this object, so it must be serializable too.
         */
        var message: RoleChatDetailsInfo? = null
        var conversation_id: Int = 0
        var header: String? = null
        var user_id: Int = 0
        var favorite: Int = 0
        var background: String? = null
        var chat_background: String? = null
        var character_id: Int = 0
        var story_tone: String? = null
        var isNewAdd: Boolean = false
        var imgId: Int = 0
        var imageAssist: Boolean = false
        var imageType: Int = 0
    }

    class UserCharacterBean : Serializable {
        var desc: String? = null
        var age: Int = 0
        /**
         * Star-projected, so the element type is unknown to anyone reading from it.
         */
        var default_message: MutableList<*>? = null
        var gender: String? = null
        var img: String? = null
        var name: String? = null
        var tone: String? = null
        var id: Int = 0
    }
}
