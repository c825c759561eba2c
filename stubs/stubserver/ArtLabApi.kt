// Stand-in for the app's backend (not available here): the Art Lab tools (mirror, line art, redraw) with their
// configs, uploads, coin prices and result polling; the results are stored in the image store (ImageApi).
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The tools' configs from artlab.json, the painting styles each user unlocked, and when each result
 * is ready (epoch ms; a result is polled as empty before that).
 */
class ArtLabState(val state: StubState) {
    val seed: JsonObject = state.seedOf("artlab")
    val unlocked = HashMap<Int, MutableSet<String>>()
    val readyAt = HashMap<String, Long>()
    val bannedWords: List<String> = seed.getAsJsonArray("banned_words").map { it.asString }
    val delayMs: Long = seed.get("result_delay_ms").asLong
}

object ArtLabApi {
    private val gson = Gson()
    /** The history type of each kind of result the waiting screen asks for. */
    private val types = mapOf("mirror" to 2, "lineArt" to 3, "redraw" to 4, "headerChange" to 7)

    fun register(routes: MutableMap<String, Route>) {
        routes["api/get_mirror_config"] = Route { lab(it.state).seed.get("mirror") }
        routes["api/get_line_art_config"] = Route { lineArtConfig(it) }
        routes["api/get_redraw_config"] = Route { lab(it.state).seed.get("redraw") }
        routes["api/get_app_config"] = Route { mapOf("face_price" to ImageApi.images(it.state).facePrice.toString()) }
        routes["api/submit_image_change"] = Route { submitImageChange(it) }
        routes["api/submit_line_art"] = Route { submitLineArt(it) }
        routes["api/submit_redraw_art"] = Route { submitRedrawArt(it) }
        routes["api/get_image_result"] = Route { imageResult(it) }
        routes["api/unlock_image_styles"] = Route { unlockImageStyles(it) }
    }

    private fun lab(state: StubState): ArtLabState = state.part("artlab") { ArtLabState(state) }

    /** The line-art config with each painting style's unlock ("1") as the caller has it. */
    private fun lineArtConfig(call: Call): Any? {
        val config = lab(call.state).seed.getAsJsonObject("line_art").deepCopy()
        val mine = lab(call.state).unlocked[call.me.id] ?: emptySet<String>()
        config.getAsJsonArray("painting_style").forEach {
            val style = it.asJsonObject
            if (style.get("id").asString in mine) style.addProperty("unlock", "1")
        }
        return config
    }

    /** The price of a size in a tool's mode list; an unknown size is refused. */
    private fun price(modes: com.google.gson.JsonArray, scale: String): Int =
        modes.map { it.asJsonObject }.firstOrNull { it.get("scale").asString == scale }?.get("img_coin")?.asInt
            ?: throw Refusal("400", "Please choose a size")

    /** Refuses a prompt with a banned word (403), then takes the price from a non-VIP user (202 when short). */
    private fun charge(call: Call, price: Int, prompt: String = "") {
        if (lab(call.state).bannedWords.any { prompt.contains(it, ignoreCase = true) }) {
            throw Refusal("403", "Your prompt may contain inappropriate content, please change it")
        }
        val user = call.me
        if (user.vip) return
        call.spend(price)
    }

    private fun read(bytes: ByteArray?): BufferedImage =
        bytes?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: throw Refusal("400", "Please choose an image")

    /** Stores the made image in the history and returns its id; polling shows it once the delay has passed. */
    private fun store(call: Call, type: Int, image: BufferedImage, scale: String, prompt: String = ""): String {
        val png = ByteArrayOutputStream()
        ImageIO.write(image, "png", png)
        val id = ImageApi.images(call.state).addImage(call.me, type, png.toByteArray(), scale, prompt)["id"] as String
        lab(call.state).readyAt[id] = System.currentTimeMillis() + lab(call.state).delayMs
        return id
    }

    /** Each pixel through f(x, y, argb). */
    private fun map(source: BufferedImage, f: (Int, Int, Int) -> Int): BufferedImage {
        val out = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until source.height) for (x in 0 until source.width) out.setRGB(x, y, f(x, y, source.getRGB(x, y)))
        return out
    }

    /** Mirror: the image flipped left to right. */
    private fun submitImageChange(call: Call): Any? {
        val image = read(call.files["img"])
        val scale = call.text("mode")
        charge(call, price(lab(call.state).seed.getAsJsonObject("mirror").getAsJsonArray("mode"), scale))
        return store(call, 2, map(image) { x, y, _ -> image.getRGB(image.width - 1 - x, y) }, scale)
    }

    /** Line art: the drawing in inverted colours; a painting style the caller has not unlocked is refused. */
    private fun submitLineArt(call: Call): Any? {
        val image = read(call.files["img"])
        val config = lab(call.state).seed.getAsJsonObject("line_art")
        val style = config.getAsJsonArray("painting_style").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.text("painting_style") }
            ?: throw Refusal("400", "Please choose a painting style")
        val styleId = style.get("id").asString
        if (style.get("unlock").asString != "1" && styleId !in (lab(call.state).unlocked[call.me.id] ?: emptySet<String>())) {
            throw Refusal("400", "Please unlock this style first")
        }
        val scale = call.text("mode")
        charge(call, price(config.getAsJsonArray("mode"), scale), call.fields["prompt"] ?: "")
        return store(call, 3, map(image) { _, _, argb -> argb xor 0x00FFFFFF }, scale, call.fields["prompt"] ?: "")
    }

    /** Redraw: the parts under the white of the mask in grey. */
    private fun submitRedrawArt(call: Call): Any? {
        val image = read(call.files["img"])
        val mask = read(call.files["mask"])
        val scale = call.text("size")
        val prompt = call.fields["prompt"] ?: ""
        charge(call, price(lab(call.state).seed.getAsJsonObject("redraw").getAsJsonArray("coin"), scale), prompt)
        return store(call, 4, map(image) { x, y, argb ->
            val masked = x < mask.width && y < mask.height && (mask.getRGB(x, y) and 0xFF) > 127
            if (!masked) argb else {
                val grey = ((argb shr 16 and 0xFF) + (argb shr 8 and 0xFF) + (argb and 0xFF)) / 3
                (argb and 0xFF000000.toInt()) or (grey shl 16) or (grey shl 8) or grey
            }
        }, scale, prompt)
    }

    /** The caller's made image of that kind; its result stays empty until it is ready. */
    private fun imageResult(call: Call): Any? {
        val store = ImageApi.images(call.state)
        val type = types[call.text("type")]
        val image = store.history.firstOrNull { it.id.toString() == call.text("id") && it.userId == call.me.id && (type == null || it.type == type) }
            ?: throw Refusal("400", "Image not found")
        val item = store.item(image).toMutableMap()
        if (System.currentTimeMillis() < (lab(call.state).readyAt[image.id.toString()] ?: 0)) item["result"] = emptyList<Any>()
        return item
    }

    /** Unlocks a paid painting style of the line-art tool for the caller (202 when short of coins). */
    private fun unlockImageStyles(call: Call): Any? {
        val id = call.text("id")
        val style = lab(call.state).seed.getAsJsonObject("line_art").getAsJsonArray("painting_style").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id } ?: throw Refusal("400", "Style not found")
        val mine = lab(call.state).unlocked.getOrPut(call.me.id) { HashSet() }
        if (style.get("unlock").asString == "1" || id in mine) return null
        val price = style.get("coin").asInt
        call.spend(price)
        mine.add(id)
        return null
    }
}
