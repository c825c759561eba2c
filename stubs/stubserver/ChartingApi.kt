// Stand-in for the app's backend (not available here): the writing endpoints (cards of the day, past writings,
// a new writing whose answer comes from a plain stand-in writer).
package stubserver

import com.google.gson.JsonArray

/**
 * A past writing of a user: the card it was written for, what it cost, the question and the answer.
 */
class Writing(val id: Int, val userId: Int, val optionId: String, val coin: String, val question: String, val answer: String) {
    /** The writing as the app's ChartBodyInfo.ListBean reads it. */
    fun row(): Map<String, Any?> = linkedMapOf(
        "id" to id.toString(), "coin" to coin, "option_id" to optionId,
        "chat" to linkedMapOf("question" to question, "answer" to answer)
    )
}

/**
 * The writing cards by category and every user's past writings, seeded from charting.json.
 */
class ChartingState(state: StubState) {
    private val seed = state.seedOf("charting")
    val homeItems: JsonArray = seed.getAsJsonArray("home_items")
    val writings = ArrayList<Writing>()
    private var nextId = 0

    init {
        for (element in seed.getAsJsonArray("writings")) {
            val json = element.asJsonObject
            val user = state.users.first { it.email == json.get("email").asString }
            add(user, json.get("option_id").asString, json.get("coin").asString, json.get("question").asString, json.get("answer").asString)
        }
    }

    fun add(user: StubUser, optionId: String, coin: String, question: String, answer: String): Writing =
        Writing(++nextId, user.id, optionId, coin, question, answer).also { writings.add(it) }
}

object ChartingApi {
    fun register(routes: MutableMap<String, Route>) {
        routes["api/get_home_item"] = Route(open = true) { charting(it).homeItems }
        routes["api/get_chart_history"] = Route { call ->
            val mine = charting(call).writings.filter { it.userId == call.me.id }.sortedByDescending { it.id }
            linkedMapOf("list" to mine.map { it.row() }, "has_more" to false)
        }
        routes["api/get_chart_details"] = Route { mine(it).row() }
        routes["api/delete_chart"] = Route { call ->
            charting(call).writings.remove(mine(call))
            null
        }
        // A new writing for a card: it costs the card's coins, and the writing joins the caller's history
        routes["api/post_chart"] = Route { call ->
            val optionId = call.text("option_id")
            val card = charting(call).homeItems.flatMap { it.asJsonObject.getAsJsonArray("options") }.map { it.asJsonObject }
                .firstOrNull { it.get("id").asString == optionId } ?: throw Refusal("503", "This card no longer exists")
            val question = call.text("question")
            val price = card.get("coin").asInt
            call.spend(price)
            charting(call).add(call.me, optionId, price.toString(), question, Writer.compose(question)).row()
        }
    }

    private fun charting(call: Call): ChartingState = call.state.part("charting") { ChartingState(call.state) }

    /** The caller's writing with the request's id; another user's writing is refused like a missing one. */
    private fun mine(call: Call): Writing {
        val id = call.text("id")
        return charting(call).writings.firstOrNull { it.id.toString() == id && it.userId == call.me.id }
            ?: throw Refusal("400", "This writing no longer exists")
    }
}

/**
 * A plain stand-in for the writing model: a few sentences built from the words of the text.
 */
object Writer {
    private val openings = listOf("Here is what came of \"%s\".", "You asked: \"%s\". This is my try.", "On \"%s\", then.")
    private val bodies = listOf(
        "It begins with %s, as such things do, and %s is never far behind.",
        "Nobody expected %s that day, least of all those who spoke of %s.",
        "Think of %s first; %s will follow when it is ready."
    )

    fun compose(text: String): String {
        val topic = text.trim().trimEnd('?', '!', '.').take(80)
        val hash = text.trim().lowercase().hashCode() and 0x7fffffff
        val words = topic.lowercase().split(Regex("\\W+")).filter { it.length > 3 }.sortedByDescending { it.length }
        val first = words.getOrElse(0) { topic }
        val second = words.getOrElse(1) { first }
        return openings[hash % openings.size].format(topic) + " " +
            bodies[(hash / 4) % bodies.size].format(first, second).replaceFirstChar { it.uppercase() }
    }
}
