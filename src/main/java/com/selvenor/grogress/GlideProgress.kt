/*
 * Adds download progress to Glide loads by replacing Glide's url loader with one that wraps the
 * network stream in a byte-counting stream. The extension registers that loader once, stores the
 * caller's listener in a shared map keyed by url, and adds a request listener that removes the
 * entry when the load succeeds or fails. When the response arrives, the fetcher looks up the
 * listener by the model's url string and, if it finds one and the length is known, posts each read
 * to the main thread. Loads that Glide serves from its caches skip the fetcher, so they get only
 * the final 100% callback.
 */
package com.selvenor.grogress

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.FilterInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * 带下载进度的加载：url 从网络下载时按已读字节回调 listener，加载完成时回调 100%。
 * key 作为缓存签名，同一 url 换 key 会重新下载。options、requestListener、errorBuilder 不为空时一并设置。
 */
fun <T> RequestBuilder<T>.loadWithProgressCustomKey(
    context: Context,
    url: String,
    listener: GlideProgressListener<T>,
    options: RequestOptions?,
    requestListener: RequestListener<T>?,
    errorBuilder: RequestBuilder<T>?,
    key: String
): RequestBuilder<T> {
    // Only the first call replaces the loader; later calls return at once.
    GlideProgress.register(context)
    // The fetcher finds this entry by GlideUrl.toStringUrl(), so the two strings must match. A
    // second load of the same url replaces the earlier listener.
    GlideProgress.listeners[url] = listener
    var builder = signature(ObjectKey(key)).addListener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            // Returning false lets Glide carry on with its error handling and the other listeners.
            GlideProgress.listeners.remove(url)
            return false
        }

        override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            GlideProgress.listeners.remove(url)
            // Reports completion even when no byte was counted, for example on a cache hit.
            // Passing 1 of 1 keeps the ratio consistent with 100.
            listener.onProgress(1, 1, 100f)
            return false
        }
    })
    if (options != null) builder = builder.apply(options)
    if (requestListener != null) builder = builder.addListener(requestListener)
    if (errorBuilder != null) builder = builder.error(errorBuilder)
    return builder
}

/**
 * Glide's url loader, with the downloaded stream counted for urls that have a listener.
 */
internal object GlideProgress {

    /**
     * Written by the calling thread and read on Glide's fetch threads, so it is a concurrent map.
     */
    val listeners = ConcurrentHashMap<String, GlideProgressListener<*>>()
    /**
     * Progress is posted through this handler, so listeners run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var registered = false

    /**
     * Synchronized together with the volatile flag, so two threads calling at the same moment
     * replace the loader only once.
     */
    @Synchronized
    fun register(context: Context) {
        if (registered) return
        // This replaces the GlideUrl-to-stream loader for every Glide url load in the app, whether
        // or not it has a listener.
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, LoaderFactory())
        registered = true
    }

    private class LoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = Loader()
        override fun teardown() {}
    }

    private class Loader : ModelLoader<GlideUrl, InputStream> {
        /**
         * Uses the timeout from the request options, or 2500 ms when none is set.
         */
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(model, Fetcher(model, options.get(HttpGlideUrlLoader.TIMEOUT) ?: 2500))

        override fun handles(model: GlideUrl) = true
    }

    private class Fetcher(private val url: GlideUrl, timeout: Int) : DataFetcher<InputStream> {
        private val fetcher = HttpUrlFetcher(url, timeout)

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            fetcher.loadData(priority, object : DataFetcher.DataCallback<InputStream> {
                override fun onDataReady(data: InputStream?) {
                    // The listener is looked up when the response arrives, not when the load
                    // starts.
                    val listener = listeners[url.toStringUrl()]
                    // Glide's http stream reports the remaining content length as available().
                    val total = data?.available()?.toLong() ?: 0L
                    // With no listener, or with no positive length, the stream passes through
                    // uncounted and no progress is reported.
                    callback.onDataReady(if (data != null && listener != null && total > 0) CountingStream(data, total, listener) else data)
                }

                override fun onLoadFailed(e: Exception) = callback.onLoadFailed(e)
            })
        }

        override fun cleanup() = fetcher.cleanup()
        override fun cancel() = fetcher.cancel()
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    private class CountingStream(stream: InputStream, private val total: Long, private val listener: GlideProgressListener<*>) :
        FilterInputStream(stream) {
        private var read = 0L

        /**
         * A single-byte read counts one byte, and -1 at the end of the stream counts nothing.
         */
        override fun read(): Int = super.read().also { if (it >= 0) report(1) }

        override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) report(it) }

        private fun report(count: Int) {
            read += count
            // Copied into a local so that the posted callback reports this read's total and not a
            // later one. Example: with total 2000, after 500 bytes the listener gets 500, 2000 and
            // 25.0.
            val current = read
            mainHandler.post { listener.onProgress(current, total, current * 100f / total) }
        }
    }
}
