package com.selvenor.data.net

import retrofit2.Retrofit

/**
 * Retrofit for the multipart uploads: same server and token, longer timeouts for the files.
 */
object RetrofitUpFileFactory {
    val instance: Retrofit by lazy { RetrofitFactory.create(120L) }
}
