/*
 * Base type that callers extend to receive the progress values from GlideProgress.
 */
package com.selvenor.grogress

/**
 * Glide 下载进度回调（主线程），percentage 为 0..100
 */
abstract class GlideProgressListener<T> {

    abstract fun onProgress(currentBytes: Long, totalBytes: Long, percentage: Float)
}
