package com.ai.writingassistant.superrobot.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvenor.ext.md5AndLowercase

object NetUtils {

    /**
     * Shared with the server, which recomputes every signature from the fields it receives.
     */
    private const val SIGN_KEY = "sr-7Qx2Lm9Vb4"

    /**
     * 请求签名: the fields sorted by key as k=v, then timestamp, nonce and the key, joined by "&",
     * MD5 in lower case. Example: {b=2, a=1} gives md5("a=1&b=2&timestamp=..&nonce=..&key=..").
     */
    fun convertSign(params: Map<String, String>, timestamp: String, nonce: String): String {
        val pairs = params.toSortedMap().map { "${it.key}=${it.value}" } +
                listOf("timestamp=$timestamp", "nonce=$nonce", "key=$SIGN_KEY")
        return pairs.joinToString("&").md5AndLowercase()
    }

    /**
     * 打开邮件应用联系客服
     */
    fun sendEmail(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
