/*
 * Wraps an HTTP reply as a code, a message and typed data. It also holds optional side fields (art
 * zone, character, growth, timestamp, status, info), which BaseResp.fail() copies into shared
 * state.
 */
package com.selvenor.data.protocol

import com.selvenor.data.ArtZoneBaseInfo
import com.selvenor.data.CharacterBaseInfo
import com.selvenor.data.GrowthBaseInfo
import com.selvenor.data.net.BaseHttpException

/**
 *@describe HTTP数据实体基类
 */
data class BaseResp<T>(val code: String?, val message: String?, var data: T) {

    var art_zone: ArtZoneBaseInfo? = null

    var character: CharacterBaseInfo? = null

    var growth_value: GrowthBaseInfo? = null

    var timestamp: String? = null

    var status: String? = null

    var info: String? = null

    val isSuccess: Boolean get() = code == "S00"

    companion object {
        /**
         * Turns any throwable into a response that carries BaseHttpException's errorCode and
         * errorMessage with null data, so callers can handle it like a server reply.
         */
        fun error(throwable: Throwable): BaseResp<*> {
            val httpException = BaseHttpException.generateException(throwable)
            return BaseResp<Any?>(
                httpException.errorCode,
                httpException.errorMessage,
                null
            )
        }

        override fun toString(): String {
            return super.toString()
        }
    }

}
