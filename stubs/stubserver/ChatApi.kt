// Stand-in for the app's backend (not available here): the role chat endpoints (send, result, history,
// image regenerate, reset, rating) on the conversations kept in ChatState; replies come from a plain
// stand-in for a language model, chat images are placeholder pictures.
package stubserver

/**
 * One message of a conversation and its reply. coin is what it cost; free tells that it used a free
 * message. status 1 waiting, 2 answered, 3 failed; imageStatus 0 none, 1 making, 2 ready, 3 failed.
 */
class Turn(val id: Int, val conversation: Conversation, val question: String, val coin: Int, val free: Boolean, val imageAssist: Boolean) {
    var status = 1
    var answer: String? = null
    var reason: String? = null
    var imageStatus = 0
    var image: String? = null
    var images = 0
    var grade = false

    /** The turn as RoleChatDetailsInfo reads it. */
    fun info(): Map<String, Any?> {
        val message = ArrayList<Map<String, String>>()
        answer?.let { if (status == 2) message.add(mapOf("type" to "text", "content" to it)) }
        if (status == 2 && imageStatus > 0) message.add(mapOf("type" to "image", "content" to (image ?: "")))
        return linkedMapOf(
            "id" to id, "question" to question, "answer" to answer, "status" to status, "image_status" to imageStatus,
            "message" to message, "reason" to reason, "coin" to coin, "conversion_id" to conversation.id,
            "character_id" to conversation.roleId, "grade" to grade
        )
    }
}

/**
 * A user's conversation with a character, oldest turn first. A reset closes it.
 */
class Conversation(val id: Int, val userId: Int, val roleId: Int) {
    val turns = ArrayList<Turn>()
    var closed = false
}

class ChatState(val state: StubState) {
    val conversations = HashMap<Int, Conversation>()
    val turns = HashMap<Int, Turn>()
    /** While true the stand-in model is out of service: replies and images fail (tests set it). */
    var modelDown = false
    /** Each user's last rating of the app. */
    val ratings = HashMap<Int, Int>()
    /** Users already asked for a rating. */
    val asked = HashSet<Int>()
    private val answered = HashMap<Int, Int>()
    private var nextConversation = 500
    private var nextTurn = 9000

    fun open(user: StubUser, role: Role): Conversation =
        Conversation(++nextConversation, user.id, role.id).also { conversations[it.id] = it }

    fun add(conversation: Conversation, question: String, coin: Int, free: Boolean, imageAssist: Boolean): Turn =
        Turn(++nextTurn, conversation, question, coin, free, imageAssist).also {
            conversation.turns.add(it)
            turns[it.id] = it
        }

    /** The user's answered turns so far, counting this one; the second asks for a rating, once. */
    fun countAnswer(user: StubUser): Int = (answered.getOrDefault(user.id, 0) + 1).also { answered[user.id] = it }

    companion object {
        const val PAGE = 10
        /** The answered turn that carries grade (asks the user to rate the app). */
        const val GRADE_AT = 2
        fun of(state: StubState): ChatState = state.part("chat") { ChatState(state) }
    }
}

object ChatApi {
    fun register(routes: MutableMap<String, Route>) {
        routes["api/post_gpt4_chart"] = Route { send(it) }
        routes["api/get_chat_gpt4_result"] = Route { result(it) }
        routes["api/get_chat_role_image_regenerate"] = Route { regenerate(it) }
        routes["api/get_role_chat_details_history"] = Route { history(it) }
        routes["api/reset_role_chat"] = Route { reset(it) }
        routes["api/up_grade"] = Route { rate(it) }
    }

    private fun role(call: Call): Role =
        RoleState.of(call.state).role(call.text("character_id").toIntOrNull() ?: 0) ?: throw Refusal("503", "This character no longer exists")

    private fun myTurn(call: Call): Turn {
        val turn = ChatState.of(call.state).turns[call.text("id").toIntOrNull() ?: 0]
        if (turn == null || turn.conversation.userId != call.me.id) throw Refusal("503", "This message no longer exists")
        return turn
    }

    /**
     * A new message: characters made by users need VIP (203); it costs the caller's price (free while
     * free messages are left, hello turns cost nothing); too few coins give 202. The reply is made when
     * the result is asked for.
     */
    private fun send(call: Call): Any? {
        val roles = RoleState.of(call.state)
        val chats = ChatState.of(call.state)
        val role = role(call)
        val me = call.me
        if (role.userId > 0 && !me.vip) throw Refusal("203", "Characters made by users are for VIP members")
        val question = call.text("question").trim()
        if (question.isEmpty()) throw Refusal("503", "Please input anything")
        val hello = call.fields["hello"] == "1"
        val conversation = when (val id = call.text("conversation_id").toIntOrNull() ?: 0) {
            0 -> chats.open(me, role)
            else -> chats.conversations[id]?.takeIf { it.userId == me.id && it.roleId == role.id && !it.closed }
                ?: throw Refusal("503", "This conversation was reset, please start again")
        }
        val prefs = roles.prefs(me)
        val price = if (hello) 0 else roles.price(me)
        val free = !hello && price == 0 && prefs.freeLeft > 0
        call.spend(price)
        if (free) prefs.freeLeft--
        val turn = chats.add(conversation, question, price, free, call.fields["image_assist"] == "1")
        roles.play(me, role, conversation.id, turn.info())
        call.extra["character"] = roles.characterInfo(me)
        return linkedMapOf("id" to turn.id, "conversion_id" to conversation.id, "status" to 1, "answer" to null)
    }

    /** The turn; a waiting turn gets its reply now, a making image its picture (or fails while the model is down). */
    private fun result(call: Call): Any? {
        val roles = RoleState.of(call.state)
        val chats = ChatState.of(call.state)
        val turn = myTurn(call)
        val me = call.me
        val role = roles.role(turn.conversation.roleId)
        if (turn.status == 1) {
            if (chats.modelDown || role == null) {
                turn.status = 3
                turn.reason = "The reply could not be made, please try again"
                me.coin += turn.coin
                if (turn.free) roles.prefs(me).freeLeft++
            } else {
                turn.status = 2
                turn.answer = Replies.compose(role, turn.question, roles.prefs(me).nickname)
                if (turn.imageAssist) turn.imageStatus = 1
                if (chats.countAnswer(me) >= ChatState.GRADE_AT && chats.asked.add(me.id)) turn.grade = true
            }
        } else if (turn.imageStatus == 1) {
            makeImage(chats, turn)
        }
        if (role != null && !turn.conversation.closed) roles.play(me, role, turn.conversation.id, turn.info())
        call.extra["character"] = roles.characterInfo(me)
        return turn.info()
    }

    private fun makeImage(chats: ChatState, turn: Turn) {
        if (chats.modelDown) {
            turn.imageStatus = 3
            turn.image = null
        } else {
            turn.imageStatus = 2
            turn.image = Pictures.url("chat${turn.id}_${++turn.images}", 256, 320)
        }
    }

    /** A failed chat image is made again: it is making (1) until the next result. */
    private fun regenerate(call: Call): Any? {
        val turn = myTurn(call)
        if (turn.status != 2 || turn.imageStatus != 3) throw Refusal("503", "This image cannot be made again")
        turn.imageStatus = 1
        return turn.info()
    }

    /** The caller's turns of a conversation older than id ("0" = the newest), newest first. */
    private fun history(call: Call): Any? {
        val conversation = ChatState.of(call.state).conversations[call.text("conversation_id").toIntOrNull() ?: 0]
        if (conversation == null || conversation.userId != call.me.id) throw Refusal("503", "This conversation no longer exists")
        val before = call.text("id").toIntOrNull() ?: 0
        val older = conversation.turns.filter { before == 0 || it.id < before }.reversed()
        return linkedMapOf("list" to older.take(ChatState.PAGE).map { it.info() }, "has_more" to (older.size > ChatState.PAGE))
    }

    /** Closes the caller's conversation with the character: the next message starts a new one. */
    private fun reset(call: Call): Any? {
        val roles = RoleState.of(call.state)
        val role = role(call)
        val id = roles.conversation(call.me, role)
        val conversation = ChatState.of(call.state).conversations[id] ?: throw Refusal("503", "No conversation currently, cannot be reset")
        conversation.closed = true
        roles.forget(call.me, role)
        return null
    }

    private fun rate(call: Call): Any? {
        val grade = call.text("grade").toIntOrNull()
        if (grade == null || grade !in 0..5) throw Refusal("400", "Unknown rating")
        ChatState.of(call.state).ratings[call.me.id] = grade
        return null
    }
}

/**
 * The stand-in for a language model: a reply in the character's voice, made from its name, tone and
 * description and from the user's message, so that other messages get other replies.
 */
object Replies {
    private val openers = listOf(
        "\"%s\"... you make me think.", "You say \"%s\". Let me tell you what I see.",
        "Hmm, \"%s\"? That reminds me of something.", "\"%s\" - now that is a question worth the night."
    )
    private val closers = listOf(
        "What would you do in my place?", "Stay a while and tell me more.", "Shall we find out together?",
        "I have a feeling this is only the beginning."
    )

    private val middles = listOf(
        "everything about %s has a story behind it.", "%s is exactly the kind of thing I know about.",
        "nobody has asked me about %s in a long time.", "%s changes with the light, like everything here."
    )

    /** Words that say little about what the message is about. */
    private val common = setOf("what", "where", "when", "which", "does", "from", "about", "with", "that", "this", "there", "have", "your", "would", "could", "should", "tell")

    fun compose(role: Role, question: String, nickname: String): String {
        val topic = question.trim().trimEnd('?', '!', '.').take(80)
        val hash = question.trim().lowercase().hashCode() and 0x7fffffff
        val words = topic.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val word = words.filter { it !in common }.maxByOrNull { it.length } ?: words.lastOrNull() ?: topic
        val who = role.desc.substringBefore('.').replaceFirstChar { it.lowercase() }
        val name = if (nickname.isBlank()) "friend" else nickname
        val tone = role.tone.ifBlank { "plain" }.lowercase()
        return openers[hash % openers.size].format(topic) + " I am ${role.name}, $who. In my $tone way I tell you, $name: " +
            middles[(hash / 4) % middles.size].format(word).replaceFirstChar { it.uppercase() } + " " + closers[(hash / 16) % closers.size]
    }
}
