// Stand-in for the app's backend (not available here): follows, blocks, art-zone posts and their actions, token bills.
package stubserver

/** A follow of `from` towards `to`; notification 1 = `from` is told about `to`'s posts. */
class Follow(val id: Int, val from: Int, val to: Int, val time: Long) {
    var notification = 1
}

/** `from` has blocked `to`. */
class Block(val id: Int, val from: Int, val to: Int)

/** An art-zone post; image is the full picture, preview what everyone sees. */
class Post(val id: Int, val owner: Int, val name: String, val prompt: String, val image: String, val time: Long) {
    var type = "1"
    var sourceId = ""
    var index = ""
    var scale = "1:1"
    var showPrompt = "0"
    var showTag = "0"
    var promptCoin = 0
    var downloadCoin = 0
    /** The watermark the author chose (WaterCommitInfo as JSON: text, font, position), "" = none. */
    var water = ""
    var sensitive = false
    var commentOpen = 1
    var downloadOpen = 1
    val likes = HashSet<Int>()
    val collects = HashSet<Int>()
    val unlocked = HashSet<Int>()
    val downloaded = HashSet<Int>()
    val hiddenFor = HashSet<Int>()
}

/** A payment of `payer` to the post's owner: type 0 prompts, 1 download. */
class Bill(val id: Int, val payer: Int, val post: Post, val type: Int, val coin: Int)

/** A report of a post, kept for the moderators. */
class Report(val reporter: Int, val post: Int, val reason: String)

/**
 * The social part's state. The seed (social.json) adds a few users (by nickname), their follows
 * and posts.
 */
class SocialState(val state: StubState) {
    val follows = ArrayList<Follow>()
    val blocks = ArrayList<Block>()
    val posts = ArrayList<Post>()
    val bills = ArrayList<Bill>()
    val reports = ArrayList<Report>()
    private var nextId = 1
    private var clock = 1_700_000_000_000L

    init {
        val seed = state.seedOf("social")
        for (element in seed.getAsJsonArray("users")) {
            val json = element.asJsonObject
            state.addUser(json.get("nickname").asString, json.get("coin").asInt)
        }
        for (element in seed.getAsJsonArray("follows")) {
            val pair = element.asJsonArray
            follow(named(pair[0].asString), named(pair[1].asString))
        }
        for (element in seed.getAsJsonArray("posts")) {
            val json = element.asJsonObject
            val post = Post(nextId++, named(json.get("user").asString).id, json.get("name").asString,
                json.get("prompt").asString, json.get("image").asString, tick())
            post.showPrompt = json.get("show_prompt")?.asString ?: "0"
            post.promptCoin = json.get("prompt_coin")?.asInt ?: 0
            post.downloadCoin = json.get("download_coin")?.asInt ?: 0
            post.sensitive = json.get("sensitive")?.asBoolean ?: false
            posts.add(post)
        }
    }

    private fun named(nickname: String): StubUser =
        state.users.first { it.nickname == nickname }

    /** A strictly rising time, so that order by time is stable. */
    fun tick(): Long = ++clock

    fun newId(): Int = nextId++

    fun follow(from: StubUser, to: StubUser): Follow =
        follows.firstOrNull { it.from == from.id && it.to == to.id } ?: Follow(newId(), from.id, to.id, tick()).also { follows.add(it) }

    fun follows(from: Int, to: Int): Boolean = follows.any { it.from == from && it.to == to }

    fun blocked(a: Int, b: Int): Boolean = blocks.any { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

    /** 0 none, 1 following, 2 following each other. */
    fun followStatus(me: Int, other: Int): Int = when {
        !follows(me, other) -> 0
        follows(other, me) -> 2
        else -> 1
    }
}

object SocialApi {
    private const val PAGE = 20

    fun register(routes: MutableMap<String, Route>) {
        routes["api/follow_others"] = Route { followOthers(it) }
        routes["api/get_followers_list"] = Route { followList(it, followers = true) }
        routes["api/get_following_list"] = Route { followList(it, followers = false) }
        routes["api/change_others_notification"] = Route { changeNotification(it) }
        routes["api/delete_fans"] = Route { deleteFans(it) }
        routes["api/block_user"] = Route { blockUser(it) }
        routes["api/get_block_list"] = Route { blockList(it) }
        routes["api/get_art_zones_filter_list"] = Route { postPage(it, it.fields["user_id"] ?: "", it.fields["order"] ?: "", "0") }
        routes["api/get_art_zones_profile_post_list"] = Route { postPage(it, it.text("user_id"), "", it.fields["query_type"] ?: "0") }
        routes["api/get_image_home_display"] = Route { homeDisplay(it) }
        routes["api/get_art_zones_info"] = Route { postInfo(it, post(it)) }
        routes["api/like_art_zones_list"] = Route { toggle(it) { p -> p.likes } }
        routes["api/collect_art_zones_list"] = Route { toggle(it) { p -> p.collects } }
        routes["api/unlock_prompts"] = Route { pay(it, 0) }
        routes["api/download_art_zones_image"] = Route { pay(it, 1) }
        routes["api/open_art_zones_comment"] = Route { ownerSwitch(it) { p, on -> p.commentOpen = on } }
        routes["api/open_art_zones_download"] = Route { ownerSwitch(it) { p, on -> p.downloadOpen = on } }
        routes["api/deleted_art_zones_image"] = Route { postAction(it) }
        routes["api/get_token_bill_list"] = Route { tokenBills(it) }
        routes["api/change_sen_info"] = Route { changeSen(it) }
        routes["api/commit_image_zones"] = Route { commit(it) }
    }

    private fun social(call: Call): SocialState = call.state.part("social") { SocialState(call.state) }

    private fun other(call: Call, id: String): StubUser =
        call.state.user(id) ?: throw Refusal("400", "No such user")

    /** The user as UserInfo, with the caller's follow status towards them. */
    private fun userInfo(s: SocialState, me: StubUser, user: StubUser): Map<String, Any?> =
        user.info() + ("follow_status" to s.followStatus(me.id, user.id))

    private fun followOthers(call: Call): Any? {
        val s = social(call)
        val me = call.me
        val user = other(call, call.text("user_id"))
        if (user === me) throw Refusal("400", "You cannot follow yourself")
        if (call.text("status") == "1") {
            if (s.blocked(me.id, user.id)) throw Refusal("400", "You cannot follow this user")
            s.follow(me, user)
        } else {
            s.follows.removeAll { it.from == me.id && it.to == user.id }
        }
        return s.followStatus(me.id, user.id)
    }

    /**
     * A page of rows (id = row id, the cursor: older rows first for "desc", the default), filtered
     * by user id or by part of the nickname.
     */
    private fun page(call: Call, rows: List<Pair<Int, StubUser>>, desc: Boolean, row: (Int, StubUser) -> Map<String, Any?>): Any? {
        val cursor = (call.fields["id"] ?: "0").toIntOrNull() ?: 0
        val userId = call.fields["user_id"] ?: ""
        val nickname = (call.fields["nickname"] ?: "").trim()
        val matched = rows
            .filter { userId.isEmpty() || it.second.id.toString() == userId }
            .filter { nickname.isEmpty() || it.second.nickname.contains(nickname, ignoreCase = true) }
            .sortedBy { if (desc) -it.first else it.first }
            .filter { cursor == 0 || (if (desc) it.first < cursor else it.first > cursor) }
        return linkedMapOf("list" to matched.take(PAGE).map { row(it.first, it.second) }, "has_more" to (matched.size > PAGE))
    }

    private fun followList(call: Call, followers: Boolean): Any? {
        val s = social(call)
        val me = call.me
        val owner = (call.fields["owner_id"] ?: "").let { if (it.isEmpty()) me else other(call, it) }
        val rows = s.follows.filter { if (followers) it.to == owner.id else it.from == owner.id }
            .mapNotNull { f -> call.state.user((if (followers) f.from else f.to).toString())?.let { f.id to it } }
        return page(call, rows, call.fields["order"] != "asc") { id, user ->
            val follow = s.follows.first { it.id == id }
            // Followers: 2 = the caller follows them back, else 1. Following: the caller's status.
            val status = if (followers) (if (s.follows(me.id, user.id)) 2 else 1) else s.followStatus(me.id, user.id)
            linkedMapOf(
                "id" to id, "user_info" to userInfo(s, me, user), "follow_status" to status,
                "notification" to (s.follows.firstOrNull { it.from == me.id && it.to == user.id }?.notification ?: 0),
                "follower_id" to follow.from.toString(), "status" to 1, "create_time" to (follow.time / 1000).toString(),
                "black_status" to (if (s.blocks.any { it.from == me.id && it.to == user.id }) 1 else 0)
            )
        }
    }

    private fun changeNotification(call: Call): Any? {
        val s = social(call)
        val user = other(call, call.text("user_id"))
        val follow = s.follows.firstOrNull { it.from == call.me.id && it.to == user.id }
            ?: throw Refusal("400", "Follow this user first")
        follow.notification = if (call.text("notification") == "1") 1 else 0
        return follow.notification
    }

    private fun deleteFans(call: Call): Any? {
        val user = other(call, call.text("user_id"))
        social(call).follows.removeAll { it.from == user.id && it.to == call.me.id }
        return null
    }

    private fun blockUser(call: Call): Any? {
        val s = social(call)
        val me = call.me
        val user = other(call, call.text("user_id"))
        if (user === me) throw Refusal("400", "You cannot block yourself")
        if (call.text("status") == "1") {
            if (s.blocks.none { it.from == me.id && it.to == user.id }) s.blocks.add(Block(s.newId(), me.id, user.id))
            s.follows.removeAll { (it.from == me.id && it.to == user.id) || (it.from == user.id && it.to == me.id) }
            return 1
        }
        s.blocks.removeAll { it.from == me.id && it.to == user.id }
        return 0
    }

    private fun blockList(call: Call): Any? {
        val s = social(call)
        val me = call.me
        val rows = s.blocks.filter { it.from == me.id }.mapNotNull { b -> call.state.user(b.to.toString())?.let { b.id to it } }
        return page(call, rows, true) { id, user ->
            linkedMapOf("id" to id, "user_info" to userInfo(s, me, user), "follow_status" to 0, "notification" to 0,
                "follower_id" to user.id.toString(), "status" to 1, "create_time" to "", "black_status" to 1)
        }
    }

    /** The posts the caller may see: not hidden by them, not of a user in a block relation. */
    private fun visible(s: SocialState, me: StubUser): List<Post> =
        s.posts.filter { me.id !in it.hiddenFor && !s.blocked(me.id, it.owner) }

    private fun post(call: Call): Post {
        val id = call.text("id")
        return visible(social(call), call.me).firstOrNull { it.id.toString() == id }
            ?: throw Refusal("400", "This post is no longer available")
    }

    /** A post as the caller sees it: the prompt only when shown, own or unlocked; the full image only when own or downloaded. */
    private fun postInfo(call: Call, p: Post): Map<String, Any?> {
        val s = social(call)
        val me = call.me
        val own = p.owner == me.id
        val owner = call.state.user(p.owner.toString())!!
        val preview = p.image
        return linkedMapOf(
            "id" to p.id.toString(), "user_id" to p.owner.toString(), "user_info" to userInfo(s, me, owner),
            "type" to p.type, "source_id" to p.sourceId, "index" to p.index, "name" to p.name,
            "img" to linkedMapOf("id" to p.id.toString(), "url" to (if (own || me.id in p.downloaded) p.image else ""),
                "preview" to preview, "filter" to p.sensitive),
            "scale" to p.scale, "show_prompt" to p.showPrompt, "show_tag" to p.showTag,
            "prompt" to (if (p.showPrompt == "1" || own || me.id in p.unlocked) p.prompt else null),
            "prompt_coin" to p.promptCoin.toString(), "download_coin" to p.downloadCoin.toString(), "water" to p.water,
            "like_count" to p.likes.size, "like_status" to (if (me.id in p.likes) 1 else 0),
            "collect_count" to p.collects.size, "collect_status" to (if (me.id in p.collects) 1 else 0),
            "unlock_status" to (if (me.id in p.unlocked) 1 else 0), "download_status" to (if (me.id in p.downloaded) 1 else 0),
            "comment_open" to p.commentOpen, "download_open" to p.downloadOpen, "create_time" to p.time / 1000
        )
    }

    /**
     * Pages of posts (page "1", "2", ...): of one user or of everyone, newest first or by likes
     * ("hot"); query_type "1" = the posts the user liked, "2" = collected.
     */
    private fun postPage(call: Call, userId: String, order: String, queryType: String): Any? {
        val s = social(call)
        val page = (call.fields["page"] ?: "1").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val uid = userId.toIntOrNull()
        val all = visible(s, call.me).filter {
            when {
                uid == null -> true
                queryType == "1" -> uid in it.likes
                queryType == "2" -> uid in it.collects
                else -> it.owner == uid
            }
        }.sortedWith(if (order == "hot") compareByDescending<Post> { it.likes.size }.thenByDescending { it.time } else compareByDescending { it.time })
        return linkedMapOf("list" to all.drop((page - 1) * PAGE).take(PAGE).map { postInfo(call, it) }, "has_more" to (all.size > page * PAGE))
    }

    private fun homeDisplay(call: Call): Any? {
        val ids = Regex("\\d+").findAll(call.fields["ids"] ?: "").map { it.value }.toSet()
        return visible(social(call), call.me).filter { ids.isEmpty() || it.id.toString() in ids }.map { postInfo(call, it) }
    }

    private fun toggle(call: Call, set: (Post) -> HashSet<Int>): Any? {
        val p = post(call)
        if (call.text("status") == "1") set(p).add(call.me.id) else set(p).remove(call.me.id)
        return postInfo(call, p)
    }

    /**
     * Unlocks the prompt (type 0) or downloads (type 1): the owner pays nothing, a second time
     * costs nothing; otherwise the price goes from the caller to the owner and is billed.
     */
    private fun pay(call: Call, type: Int): Any? {
        val s = social(call)
        val me = call.me
        val p = post(call)
        if (type == 1 && p.downloadOpen != 1 && p.owner != me.id) throw Refusal("400", "The author has closed downloads")
        val done = if (type == 0) p.unlocked else p.downloaded
        val price = if (type == 0) p.promptCoin else p.downloadCoin
        if (p.owner != me.id && me.id !in done) {
            call.spend(price)
            call.state.user(p.owner.toString())!!.coin += price
            done.add(me.id)
            s.bills.add(Bill(s.newId(), me.id, p, type, price))
        }
        return postInfo(call, p)
    }

    private fun ownerSwitch(call: Call, set: (Post, Int) -> Unit): Any? {
        val p = post(call)
        if (p.owner != call.me.id) throw Refusal("400", "Only the author can change this")
        set(p, if (call.text("status") == "1") 1 else 0)
        return null
    }

    /** delete (the author), report (kept with the reason; hidden for the caller), interested (hidden for the caller). */
    private fun postAction(call: Call): Any? {
        val s = social(call)
        val p = post(call)
        when (call.text("type")) {
            "delete" -> {
                if (p.owner != call.me.id) throw Refusal("400", "Only the author can delete this post")
                s.posts.remove(p)
            }
            "report" -> {
                s.reports.add(Report(call.me.id, p.id, call.fields["reason"] ?: ""))
                p.hiddenFor.add(call.me.id)
            }
            "interested" -> p.hiddenFor.add(call.me.id)
            else -> throw Refusal("400", "Unknown action")
        }
        return null
    }

    private fun tokenBills(call: Call): Any? {
        val s = social(call)
        val type = call.text("type").toIntOrNull() ?: 0
        val cursor = (call.fields["id"] ?: "0").toIntOrNull() ?: 0
        val all = s.bills.filter { it.payer == call.me.id && it.type == type && (cursor == 0 || it.id < cursor) }.sortedByDescending { it.id }
        return linkedMapOf("list" to all.take(PAGE).map {
            linkedMapOf("id" to it.id, "art_zone_id" to it.post.id.toString(), "img" to it.post.image, "coin" to it.coin,
                "nickname" to (call.state.user(it.post.owner.toString())?.nickname ?: ""))
        }, "has_more" to (all.size > PAGE))
    }

    /** Sensitive content: 1 shown, 2 blurred, 3 locked. */
    private fun changeSen(call: Call): Any? {
        val mode = call.text("mode").toIntOrNull()
        if (mode == null || mode !in 1..3) throw Refusal("400", "Unknown mode")
        call.me.artzoneMode = mode
        return call.me.info()
    }

    /**
     * Publishes one picture of the caller's history (source_id = the history image's id, index = the
     * picture in it) as a new post with its prompt; an uploaded img takes the picture's place.
     */
    private fun commit(call: Call): Any? {
        val s = social(call)
        val name = call.text("name").trim()
        if (name.isEmpty()) throw Refusal("400", "Please give the post a name")
        val store = ImageApi.images(call.state)
        val source = store.history.firstOrNull { it.id.toString() == call.text("source_id") && it.userId == call.me.id }
            ?: throw Refusal("400", "Image not found")
        val file = call.files["img"]?.let { bytes -> store.newId().also { store.files[it] = bytes } }
            ?: source.files.getOrNull(call.text("index").toIntOrNull() ?: -1) ?: throw Refusal("400", "Image not found")
        val p = Post(s.newId(), call.me.id, name, source.prompt, store.url(file), s.tick())
        p.type = call.fields["type"] ?: "1"
        p.sourceId = call.fields["source_id"] ?: ""
        p.index = call.fields["index"] ?: ""
        p.scale = call.fields["scale"] ?: "1:1"
        p.showPrompt = call.fields["show_prompt"] ?: "0"
        p.showTag = call.fields["show_tag"] ?: "0"
        p.promptCoin = (call.fields["prompt_coin"] ?: "0").toIntOrNull() ?: 0
        p.downloadCoin = (call.fields["download_coin"] ?: "0").toIntOrNull() ?: 0
        p.water = call.fields["water"] ?: ""
        s.posts.add(p)
        return call.me.info()
    }
}
