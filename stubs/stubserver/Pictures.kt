// Stand-in for the app's backend (not available here): pictures served over loopback, plain placeholders made
// on request (a solid colour drawn from the name) or files stored by the endpoints (e.g. uploads).
package stubserver

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Pictures {
    const val PATH = "/pictures/"
    /** Stored files by name. */
    private val stored = ConcurrentHashMap<String, ByteArray>()

    /** The address of a placeholder picture of that size. */
    fun url(name: String, width: Int, height: Int): String =
        "http://127.0.0.1:${StubServer.port}$PATH$name.png?w=$width&h=$height"

    /** Stores a file (e.g. an upload) and returns its address. */
    fun store(name: String, bytes: ByteArray): String {
        stored[name] = bytes
        return "http://127.0.0.1:${StubServer.port}$PATH$name"
    }

    /** Answers a request under PATH: the stored file or the placeholder; false when the path is not ours. */
    fun answer(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        if (!path.startsWith(PATH)) return false
        val name = path.removePrefix(PATH)
        val query = (exchange.requestURI.rawQuery ?: "").split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val bytes = stored[name] ?: placeholder(name, query["w"]?.toIntOrNull() ?: 64, query["h"]?.toIntOrNull() ?: 64)
        exchange.responseHeaders.add("Content-Type", if (name.endsWith(".png")) "image/png" else "application/octet-stream")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        return true
    }

    /** A PNG of one solid colour drawn from the name. */
    fun placeholder(name: String, width: Int, height: Int): ByteArray {
        val hash = name.hashCode()
        val rgb = byteArrayOf((60 + (hash and 0x7f)).toByte(), (60 + (hash shr 8 and 0x7f)).toByte(), (60 + (hash shr 16 and 0x7f)).toByte())
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { out ->
            val row = ByteArray(1 + width * 3)
            for (x in 0 until width) System.arraycopy(rgb, 0, row, 1 + x * 3, 3)
            repeat(height) { out.write(row) }
        }
        val png = ByteArrayOutputStream()
        val data = DataOutputStream(png)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        for ((type, body) in listOf("IHDR" to header.toByteArray(), "IDAT" to raw.toByteArray(), "IEND" to ByteArray(0))) {
            val crc = CRC32().apply { update(type.toByteArray()); update(body) }
            data.writeInt(body.size)
            data.write(type.toByteArray())
            data.write(body)
            data.writeInt(crc.value.toInt())
        }
        return png.toByteArray()
    }
}
