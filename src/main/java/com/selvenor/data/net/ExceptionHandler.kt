package com.selvenor.data.net

import android.net.ParseException
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonParseException
import com.selvenor.R
import java.io.IOException
import java.util.concurrent.CancellationException
import org.json.JSONException

/**
 * 把请求中抛出的异常换成错误码与提示
 */
object ExceptionHandler {

    const val UNKNOWN = "1000"
    const val PARSE_ERROR = "1001"
    const val NETWORK_ERROR = "1002"
    const val CANCELLED = "1003"

    /**
     * A cancelled coroutine (page closed) gives a message containing "Job", which callers never
     * show; connection failures give the network message, unreadable replies the unknown-error one.
     */
    fun handle(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is CancellationException -> ApiException(CANCELLED, "Job cancelled")
        is JsonParseException, is JSONException, is ParseException ->
            ApiException(PARSE_ERROR, StringUtils.getString(R.string.unknown_error))
        is IOException -> ApiException(NETWORK_ERROR, StringUtils.getString(R.string.network_error))
        else -> ApiException(UNKNOWN, StringUtils.getString(R.string.unknown_error))
    }
}
