// Stand-in for the app's backend (not available here): the home banners, the contests (sign-up, entries from the
// users' history images, one vote per user), the rankings computed from votes and users, and the Christmas wheel.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Random
import javax.imageio.ImageIO

/**
 * A contest; sign-up is open until signupEnd, voting until voteEnd (epoch ms). art holds the
 * files of its pictures in the image store: header, button, button when entered, tips, banner.
 */
class Contest(
    val id: Int, val query: String, val name: String, var signupEnd: Long, var voteEnd: Long,
    var limit: Int, val rule: List<String>, val tips: String, val art: List<Int>
)

/**
 * An entry: image index of the user's history image. status "1" in review, "2" approved,
 * "3" rejected. voters are the ids of the users who voted for it.
 */
class Entry(val id: Int, val contest: Contest, val user: StubUser, val imageId: Int, val index: Int, val desc: String, var status: String) {
    val voters = LinkedHashSet<Int>()
}

/** A win on the Christmas wheel, shown to everyone (createTime in epoch s). */
class Win(val user: StubUser, val reward: Int, val createTime: Long)

class ContestState(val state: StubState) {
    private val seed: JsonObject = state.seedOf("contest")
    val contests = ArrayList<Contest>()
    val entries = ArrayList<Entry>()
    /** The file of the overall ranking's banner. */
    val rankingArt: Int
    /** The wheel's event ends at christmasEnd (epoch ms); spins left per user id. */
    var christmasEnd: Long
    val christmasArt: Int
    val christmasRule: List<String>
    val newUserChances: Int
    val chances = HashMap<Int, Int>()
    /** Slot id -> tokens won (0 = play again) and the weight of its draw. */
    val rewards: List<Pair<Int, Int>>
    val wins = ArrayList<Win>()
    /** Draws the wheel's slots; tests may replace it. */
    var random = Random()
    private var nextId = 0

    init {
        val now = System.currentTimeMillis()
        val byName = HashMap<String, StubUser>()
        state.users.forEach { byName[it.nickname] = it }
        for (element in seed.getAsJsonArray("users")) {
            val json = element.asJsonObject
            val user = state.addUser(json.get("nickname").asString, json.get("coin").asInt)
            user.level = json.get("level").asInt
            user.vip = json.get("vip").asBoolean
            byName[user.nickname] = user
        }
        for (element in seed.getAsJsonArray("contests")) {
            val json = element.asJsonObject
            val colors = json.getAsJsonArray("colors").map { it.asString }
            val contest = Contest(
                ++nextId, json.get("query").asString, json.get("name").asString,
                now + json.get("signup_ends_in").asLong * 1000, now + json.get("vote_ends_in").asLong * 1000,
                json.get("limit").asInt, json.getAsJsonArray("rule").map { it.asString }, json.get("tips").asString,
                colors.mapIndexed { i, color -> addPicture(color, 750, 400, if (i == 4) json.get("name").asString else null) }
            )
            contests.add(contest)
            // Each seeded entry is a history image of its user, made here in the image store.
            for (e in json.getAsJsonArray("entries")) {
                val entry = e.asJsonObject
                val user = byName.getValue(entry.get("user").asString)
                val scale = entry.get("scale").asString
                val item = ImageApi.images(state).addImage(user, 1, picture(entry.get("color").asString, 300, 400), scale, entry.get("desc").asString)
                entries.add(Entry(++nextId, contest, user, item.getValue("id").toString().toInt(), 0, entry.get("desc").asString, entry.get("status").asString).also { added ->
                    entry.getAsJsonArray("voters").forEach { added.voters.add(byName.getValue(it.asString).id) }
                })
            }
        }
        rankingArt = addPicture(seed.get("ranking_color").asString, 750, 300, "Ranking")
        val christmas = seed.getAsJsonObject("christmas")
        christmasEnd = now + christmas.get("ends_in").asLong * 1000
        christmasArt = addPicture(christmas.get("color").asString, 750, 400, "Christmas wheel")
        christmasRule = christmas.getAsJsonArray("rule").map { it.asString }
        newUserChances = christmas.get("chances").asInt
        rewards = christmas.getAsJsonArray("rewards").map { it.asJsonArray[0].asInt to it.asJsonArray[1].asInt }
        for (element in christmas.getAsJsonArray("wins")) {
            val json = element.asJsonObject
            wins.add(Win(byName.getValue(json.get("user").asString), json.get("reward").asInt, now / 1000 - json.get("ago").asLong))
        }
    }

    /** A plain picture of one colour, with a banner's name when it has one, kept in the image store; returns its file id. */
    private fun addPicture(color: String, width: Int, height: Int, name: String? = null): Int {
        val store = ImageApi.images(state)
        return store.newId().also { store.files[it] = picture(color, width, height, name) }
    }

    /**
     * One colour; a banner's name is written large in its middle (the banners crop their pictures to the view),
     * white on a dark colour and near-black on a light one.
     */
    private fun picture(color: String, width: Int, height: Int, name: String? = null): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        val rgb = color.toInt(16)
        g.color = java.awt.Color(rgb)
        g.fillRect(0, 0, width, height)
        if (name != null) {
            val light = (rgb shr 16 and 255) * 299 + (rgb shr 8 and 255) * 587 + (rgb and 255) * 114 > 150_000
            g.color = if (light) java.awt.Color(0x202020) else java.awt.Color.WHITE
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, height / 5)
            val size = minOf(height / 5f, height / 5f * width * 0.8f / g.fontMetrics.stringWidth(name))
            g.font = g.font.deriveFont(size)
            val metrics = g.fontMetrics
            g.drawString(name, (width - metrics.stringWidth(name)) / 2, (height - metrics.height) / 2 + metrics.ascent)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun url(file: Int): String = ImageApi.images(state).url(file)

    fun contest(query: String): Contest = contests.firstOrNull { it.query == query } ?: throw Refusal("400", "This contest does not exist")

    fun newId(): Int = ++nextId
}

object ContestApi {
    private val gson = Gson()

    fun register(routes: MutableMap<String, Route>) {
        routes["api/get_home_banner"] = Route { homeBanners(it) }
        routes["api/get_active_info"] = Route { activeInfo(it) }
        routes["api/upload_active_image"] = Route { uploadActiveImage(it) }
        routes["api/get_active_image_list"] = Route { activeImageList(it) }
        routes["api/vote_active_image"] = Route { voteActiveImage(it) }
        routes["api/get_active_ranking"] = Route { activeRanking(it) }
        routes["api/get_zone_ranking_info"] = Route { zoneRanking(it) }
        routes["api/get_christmas_info"] = Route { christmasInfo(it) }
        // The spin has no fields of its own: an empty signed body.
        routes["api/get_christmas_reward"] = Route { christmasReward(it) }
    }

    fun contests(state: StubState): ContestState = state.part("contest") { ContestState(state) }

    /** Whole seconds from now until the time (epoch ms), 0 once it has passed. */
    private fun secondsUntil(time: Long): Long = maxOf(0L, (time - System.currentTimeMillis() + 999) / 1000)

    private fun banner(img: String, page: String, query: String, name: String, countdown: Long?): Map<String, Any?> = linkedMapOf(
        "activity" to name, "img" to img, "android_url" to gson.toJson(mapOf("page" to page, "query" to query, "name" to name)),
        "countdown" to countdown?.toString()
    )

    /**
     * The running events (with their countdown: a contest's sign-up or voting, the Christmas wheel)
     * and the other pages (a contest's result, the overall ranking), from the stored times.
     */
    private fun homeBanners(call: Call): Any? {
        val store = contests(call.state)
        val now = System.currentTimeMillis()
        val banners = ArrayList<Map<String, Any?>>()
        if (now < store.christmasEnd) {
            banners.add(banner(store.url(store.christmasArt), "ChristmasActiveActivity", "", "Christmas wheel", secondsUntil(store.christmasEnd)))
        }
        for (contest in store.contests) {
            val art = store.url(contest.art[4])
            when {
                now < contest.signupEnd -> banners.add(banner(art, "AIWActivityVC", contest.query, contest.name, secondsUntil(contest.signupEnd)))
                now < contest.voteEnd -> banners.add(banner(art, "AIWActivityVoteListVC", contest.query, contest.name, secondsUntil(contest.voteEnd)))
                else -> banners.add(banner(art, "AIWActivityRankingVC", contest.query, contest.name, null))
            }
        }
        banners.add(banner(store.url(store.rankingArt), "AIWAppRankingVC", "", "Ranking", null))
        return banners
    }

    /** An entry as the app's ActiveImageListInfo.ListBean reads it. */
    private fun entryInfo(store: ContestState, entry: Entry, caller: StubUser): Map<String, Any?> {
        val images = ImageApi.images(store.state)
        val image = images.history.firstOrNull { it.id == entry.imageId }
        return linkedMapOf(
            "id" to entry.id, "desc" to entry.desc, "img" to image?.let { images.results(it).getOrNull(entry.index) },
            "scale" to (image?.scale ?: "1:1"), "vote_status" to (caller.id in entry.voters), "vote_count" to entry.voters.size,
            "user" to entry.user.info()
        )
    }

    /** A contest whose voting has not ended yet. */
    private fun running(contest: Contest): Boolean = System.currentTimeMillis() < contest.voteEnd

    /**
     * upload_status: "0" may sign up, "1"/"2"/"3" the caller's entry here (review, approved,
     * rejected), "4" the caller has an entry in another running contest.
     */
    private fun activeInfo(call: Call): Any? {
        val store = contests(call.state)
        val contest = store.contest(call.text("query"))
        val own = store.entries.firstOrNull { it.contest === contest && it.user === call.me }
        val elsewhere = store.entries.any { it.user === call.me && it.contest !== contest && running(it.contest) }
        return linkedMapOf(
            "id" to contest.id.toString(), "imgs" to contest.art.take(3).map { store.url(it) },
            "upload_status" to (own?.status ?: if (elsewhere) "4" else "0"),
            "countdown" to secondsUntil(contest.signupEnd).toString(),
            "now" to store.entries.count { it.contest === contest }.toString(), "limit" to contest.limit.toString(),
            "rule" to contest.rule, "info" to own?.let { entryInfo(store, it, call.me) }
        )
    }

    /** The caller's history image id and its image index enter the contest img_activity_id, for review. */
    private fun uploadActiveImage(call: Call): Any? {
        val store = contests(call.state)
        val contest = store.contests.firstOrNull { it.id.toString() == call.text("img_activity_id") }
            ?: throw Refusal("400", "This contest does not exist")
        if (System.currentTimeMillis() >= contest.signupEnd) throw Refusal("400", "The registration time has ended, please come back next time")
        if (store.entries.count { it.contest === contest } >= contest.limit) throw Refusal("400", "The number of registrations is full,please come again next time")
        if (store.entries.any { it.user === call.me && running(it.contest) }) {
            throw Refusal("400", "You have already participated in a contest.A user can only participate in one contest at a time.")
        }
        val image = ImageApi.images(call.state).history.firstOrNull { it.id.toString() == call.text("id") && it.userId == call.me.id }
            ?: throw Refusal("400", "Please select one art work!")
        val index = call.text("index").toIntOrNull()?.takeIf { it in image.files.indices } ?: throw Refusal("400", "Please select one art work!")
        store.entries.add(Entry(store.newId(), contest, call.me, image.id, index, call.fields["desc"] ?: "", "1"))
        return null
    }

    /**
     * The approved entries, shown once sign-up has ended; countdown is the voting time left and
     * vote_status whether the caller has voted in this contest.
     */
    private fun activeImageList(call: Call): Any? {
        val store = contests(call.state)
        val contest = store.contest(call.text("query"))
        val shown = if (System.currentTimeMillis() < contest.signupEnd) emptyList()
        else store.entries.filter { it.contest === contest && it.status == "2" }
        return linkedMapOf(
            "img" to store.url(contest.art[0]), "countdown" to secondsUntil(contest.voteEnd),
            "vote_status" to shown.any { call.me.id in it.voters }, "list" to shown.map { entryInfo(store, it, call.me) }
        )
    }

    /** One vote per user and contest, while voting is open; returns the entry with its new count. */
    private fun voteActiveImage(call: Call): Any? {
        val store = contests(call.state)
        val entry = store.entries.firstOrNull { it.id.toString() == call.text("id") && it.status == "2" }
            ?: throw Refusal("400", "This entry does not exist")
        val now = System.currentTimeMillis()
        if (now < entry.contest.signupEnd || now >= entry.contest.voteEnd) throw Refusal("400", "Sorry,The activity has ended!")
        if (store.entries.any { it.contest === entry.contest && call.me.id in it.voters }) throw Refusal("400", "You have already voted!")
        entry.voters.add(call.me.id)
        return entryInfo(store, entry, call.me)
    }

    /** The approved entries by votes, most first. */
    private fun activeRanking(call: Call): Any? {
        val store = contests(call.state)
        val contest = store.contest(call.text("query"))
        return linkedMapOf(
            "imgs" to listOf(store.url(contest.art[0]), store.url(contest.art[3])), "tips" to contest.tips,
            "list" to store.entries.filter { it.contest === contest && it.status == "2" }
                .sortedByDescending { it.voters.size }.map { entryInfo(store, it, call.me) }
        )
    }

    /**
     * Two tabs: the users by the votes their entries received, and by their approved entries;
     * users with none are left out.
     */
    private fun zoneRanking(call: Call): Any? {
        val store = contests(call.state)
        val approved = store.entries.filter { it.status == "2" }
        fun tab(name: String, score: (StubUser) -> Int) = linkedMapOf(
            "name" to name,
            "list" to call.state.users.map { it to score(it) }.filter { it.second > 0 }.sortedByDescending { it.second }
                .map { mapOf("user_info" to it.first.info()) }
        )
        return listOf(
            tab("Votes") { user -> approved.filter { it.user === user }.sumOf { it.voters.size } },
            tab("Entries") { user -> approved.count { it.user === user } }
        )
    }

    private fun chancesOf(store: ContestState, user: StubUser): Int = store.chances.getOrPut(user.id) { store.newUserChances }

    /** No data once the event has ended. */
    private fun christmasInfo(call: Call): Any? {
        val store = contests(call.state)
        if (System.currentTimeMillis() >= store.christmasEnd) return null
        return linkedMapOf(
            "count" to chancesOf(store, call.me), "rule" to store.christmasRule,
            "notice" to store.wins.reversed().map { linkedMapOf("create_time" to it.createTime, "reward" to it.reward, "user" to it.user.info()) }
        )
    }

    /**
     * Draws a slot by its weight: id 0 gives another go (the chance is kept), the others their
     * tokens, added to the caller's coins and to the winners.
     */
    private fun christmasReward(call: Call): Any? {
        val store = contests(call.state)
        if (System.currentTimeMillis() >= store.christmasEnd) throw Refusal("500", "The event has ended, please try next time.")
        val left = chancesOf(store, call.me)
        if (left <= 0) throw Refusal("400", "You have no game left")
        var draw = store.random.nextInt(store.rewards.sumOf { it.second })
        val id = store.rewards.indexOfFirst { draw -= it.second; draw < 0 }
        val reward = store.rewards[id].first
        if (id != 0) {
            store.chances[call.me.id] = left - 1
            call.me.coin += reward
            store.wins.add(Win(call.me, reward, System.currentTimeMillis() / 1000))
        }
        return linkedMapOf("id" to id, "reward" to reward, "count" to chancesOf(store, call.me))
    }
}
