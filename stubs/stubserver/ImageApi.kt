// Stand-in for the app's backend (not available here): each user's image store (the history of made images, by
// types, and the favourite folders), the image files served over loopback, and the face-swap upload.
package stubserver

import com.sun.net.httpserver.HttpExchange
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * A made image: type 1 text-to-image, 2 mirror, 3 line art, 4 redraw, 5 HD, 6 face fix, 7 face change,
 * 8 art-image HD. index is the user's sequence number (from 1); files are ids in ImageState.files.
 */
class HistoryImage(
    val id: Int, val userId: Int, val index: Int, val type: Int, val createTime: Long,
    val scale: String, val prompt: String, val pro: Int, val files: List<Int>
)

/**
 * A favourite folder; entries are (entry id, history image id), newest last.
 */
class FavoriteFolder(val id: Int, val userId: Int, var name: String) {
    val entries = ArrayList<Pair<Int, Int>>()
}

class ImageState(val state: StubState) {
    private val seed = state.seedOf("images")
    val pageSize: Int = seed.get("page_size").asInt
    val facePrice: Int = seed.get("face_price").asInt
    /** PNG bytes by file id. */
    val files = HashMap<Int, ByteArray>()
    val history = ArrayList<HistoryImage>()
    val folders = ArrayList<FavoriteFolder>()
    private var nextId = 0

    fun newId(): Int = ++nextId

    /**
     * Stores a made image of the user in the history (the next index) and returns it as the app's
     * ImageResultInfo reads it. The upload endpoints of every image tool store their result here.
     */
    fun addImage(user: StubUser, type: Int, pngBytes: ByteArray, scale: String = "1:1", prompt: String = "", pro: Int = 0): Map<String, Any?> {
        val file = newId()
        files[file] = pngBytes
        val index = (history.filter { it.userId == user.id }.maxOfOrNull { it.index } ?: 0) + 1
        val image = HistoryImage(newId(), user.id, index, type, System.currentTimeMillis() / 1000, scale, prompt, pro, listOf(file))
        history.add(image)
        return item(image)
    }

    fun url(file: Int): String = "http://127.0.0.1:${StubServer.port}/images/$file.png"

    fun results(image: HistoryImage): List<Map<String, Any?>> =
        image.files.map { linkedMapOf("id" to it.toString(), "url" to url(it), "preview" to url(it), "filter" to false) }

    fun item(image: HistoryImage): Map<String, Any?> = linkedMapOf(
        "id" to image.id.toString(), "index" to image.index.toString(), "type" to image.type.toString(),
        "create_time" to image.createTime.toString(), "scale" to image.scale, "prompt" to image.prompt,
        "pro" to image.pro.toString(), "result" to results(image)
    )

    /** Deletes the images and the favourite entries that point at them. */
    fun delete(images: List<HistoryImage>) {
        history.removeAll(images.toSet())
        images.forEach { image -> image.files.forEach { files.remove(it) } }
        val ids = images.map { it.id }.toSet()
        folders.forEach { folder -> folder.entries.removeAll { it.second in ids } }
    }
}

object ImageApi {
    /** The delete route of each history type. */
    private val deleteRoutes = mapOf(
        "api/delete_image_history" to 1, "api/delete_image_mirror_history" to 2, "api/delete_line_art_history" to 3,
        "api/delete_image_redraw_history" to 4, "api/delete_hd_history" to 5, "api/delete_fix_face_history" to 6,
        "api/delete_header_change_history" to 7, "api/delete_art_image_hd_history" to 8
    )

    fun register(routes: MutableMap<String, Route>) {
        routes["api/get_images_history"] = Route { imagesHistory(it) }
        deleteRoutes.forEach { (path, type) -> routes[path] = Route { deleteOne(it, type) } }
        routes["api/delete_most_image_history"] = Route { deleteMost(it) }
        // The app signs only the scale of this upload.
        routes["api/submit_face_change"] = Route(signs = { it.filterKeys { name -> name == "scale" } }) { submitFaceChange(it) }
        routes["api/get_favorite_file"] = Route { folderList(it) }
        routes["api/create_favorite"] = Route { createFavorite(it) }
        routes["api/delete_favorite"] = Route { deleteFavorite(it) }
        routes["api/change_favorite_name"] = Route { changeFavoriteName(it) }
        routes["api/add_image_to_favorite"] = Route { addImageToFavorite(it) }
        routes["api/get_favorite_details_list"] = Route { favoriteDetails(it) }
    }

    fun images(state: StubState): ImageState = state.part("images") { ImageState(state) }

    /** The numbers of a list as the app writes it: "[5, 3, 1]", ["5","3"] or "[12]". */
    private fun numbers(text: String): List<Int> = Regex("\\d+").findAll(text).map { it.value.toInt() }.toList()

    /** One page of the caller's images of those types, newest first, before the cursor index ("0" = from the newest). */
    private fun imagesHistory(call: Call): Any? {
        val store = images(call.state)
        val cursor = call.fields["index"]?.toIntOrNull() ?: 0
        val types = numbers(call.fields["types"] ?: "")
        val all = store.history.filter { it.userId == call.me.id && (types.isEmpty() || it.type in types) }
            .filter { cursor == 0 || it.index < cursor }.sortedByDescending { it.index }
        return linkedMapOf("list" to all.take(store.pageSize).map { store.item(it) }, "has_more" to (all.size > store.pageSize))
    }

    private fun deleteOne(call: Call, type: Int): Any? {
        val store = images(call.state)
        val image = store.history.firstOrNull { it.id.toString() == call.text("id") && it.userId == call.me.id && it.type == type }
            ?: throw Refusal("400", "Image not found")
        store.delete(listOf(image))
        return null
    }

    private fun deleteMost(call: Call): Any? {
        val store = images(call.state)
        val indexes = numbers(call.text("index"))
        val found = store.history.filter { it.userId == call.me.id && it.index in indexes }
        if (found.isEmpty()) throw Refusal("400", "Image not found")
        store.delete(found)
        return null
    }

    /**
     * The target image with the source image laid over its centre (half its size); non-VIP users pay
     * the face price. Returns the new history id.
     */
    private fun submitFaceChange(call: Call): Any? {
        val store = images(call.state)
        val target = read(call.files["img"])
        val source = read(call.files["source_img"])
        val user = call.me
        if (!user.vip) call.spend(store.facePrice)
        val result = BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_ARGB)
        val g = result.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        g.drawImage(target, 0, 0, null)
        g.drawImage(source, target.width / 4, target.height / 4, target.width / 2, target.height / 2, null)
        g.dispose()
        val png = ByteArrayOutputStream()
        ImageIO.write(result, "png", png)
        return store.addImage(user, 7, png.toByteArray(), call.fields["scale"] ?: "1:1")["id"]
    }

    private fun read(bytes: ByteArray?): BufferedImage =
        bytes?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: throw Refusal("400", "Please choose two images")

    /** The caller's folders, newest first, each with the first image of its newest entry as cover. */
    private fun folderList(call: Call): List<Map<String, Any?>> {
        val store = images(call.state)
        return store.folders.filter { it.userId == call.me.id }.reversed().map { folder ->
            val cover = folder.entries.lastOrNull()?.let { entry -> store.history.firstOrNull { it.id == entry.second } }
            linkedMapOf(
                "id" to folder.id, "name" to folder.name, "count" to folder.entries.size, "user_id" to folder.userId,
                "img" to cover?.let { store.results(it).firstOrNull() }
            )
        }
    }

    private fun folder(call: Call, id: String): FavoriteFolder =
        images(call.state).folders.firstOrNull { it.id.toString() == id && it.userId == call.me.id }
            ?: throw Refusal("400", "Folder not found")

    private fun createFavorite(call: Call): Any? {
        val name = call.text("name").trim()
        if (name.isEmpty()) throw Refusal("400", "Please enter a name")
        val store = images(call.state)
        store.folders.add(FavoriteFolder(store.newId(), call.me.id, name))
        return folderList(call)
    }

    private fun deleteFavorite(call: Call): Any? {
        val ids = numbers(call.text("favorite_folder_ids"))
        images(call.state).folders.removeAll { it.userId == call.me.id && it.id in ids }
        return folderList(call)
    }

    private fun changeFavoriteName(call: Call): Any? {
        val name = call.text("name").trim()
        if (name.isEmpty()) throw Refusal("400", "Please enter a name")
        folder(call, call.text("favorite_folder_id")).name = name
        return mapOf("name" to name)
    }

    /** favorite "1" adds the caller's images with those indexes (refused when all are in already), "0" removes them. */
    private fun addImageToFavorite(call: Call): Any? {
        val store = images(call.state)
        val folder = folder(call, call.text("favorite_folder_id"))
        val indexes = numbers(call.text("index"))
        val found = store.history.filter { it.userId == call.me.id && it.index in indexes }
        if (call.text("favorite") == "1") {
            val added = found.filter { image -> folder.entries.none { it.second == image.id } }
            if (added.isEmpty()) throw Refusal("400", "Art work existed, please don't added again")
            added.sortedBy { it.index }.forEach { folder.entries.add(store.newId() to it.id) }
        } else {
            folder.entries.removeAll { entry -> found.any { it.id == entry.second } }
        }
        return null
    }

    /** One page of a folder's entries, newest first, before the cursor entry id ("0" = from the newest). */
    private fun favoriteDetails(call: Call): Any? {
        val store = images(call.state)
        val folder = folder(call, call.text("favorite_folder_id"))
        val cursor = call.fields["id"]?.toIntOrNull() ?: 0
        val all = folder.entries.filter { cursor == 0 || it.first < cursor }.sortedByDescending { it.first }
        val list = all.take(store.pageSize).mapNotNull { entry ->
            store.history.firstOrNull { it.id == entry.second }?.let { image ->
                linkedMapOf(
                    "id" to entry.first, "source_id" to image.id, "type" to image.type, "index" to listOf(image.index.toString()),
                    "result" to store.results(image), "scale" to image.scale, "prompt" to image.prompt, "pro" to image.pro,
                    "create_time" to image.createTime
                )
            }
        }
        return linkedMapOf("list" to list, "has_more" to (all.size > store.pageSize))
    }

    /** GET images/<file id>.png: the stored PNG, 404 when there is none. */
    fun serveImage(exchange: HttpExchange, state: StubState) {
        val id = exchange.requestURI.path.substringAfterLast('/').removeSuffix(".png").toIntOrNull()
        val bytes = synchronized(state) { id?.let { images(state).files[it] } }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
