package com.selvenor.data.net

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.selvenor.R
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the JSON requests. The base URL is the setting R.string.server_url.
 */
object RetrofitFactory {

    /**
     * 每个请求都带上登录时拿到的 token (SPUtils "token")，服务器据此认出用户
     */
    val tokenInterceptor = Interceptor { chain ->
        val token = SPUtils.getInstance().getString("token")
        chain.proceed(chain.request().newBuilder().header("token", token).build())
    }

    val instance: Retrofit by lazy { create(30L) }

    /**
     * Builds a Retrofit on the configured server with the token interceptor and a Gson converter.
     */
    fun create(timeoutSeconds: Long): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(StringUtils.getString(R.string.server_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
