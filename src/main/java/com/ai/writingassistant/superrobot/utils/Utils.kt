/*
 * Kotlin extensions for View visibility, RecyclerView animation, text colour, user level badges
 * and lenient string-to-number parsing, plus clipboard copy and text sharing. Each extension that
 * Java callers need has a top-level twin that takes the receiver as its first argument.
 */
package com.ai.writingassistant.superrobot.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.selvenor.ext.toBaseAllInt
import com.selvenor.ext.toast

/**
 * 显示 / 隐藏 View；静态形式 makeGone(view) 供传入 View 的调用
 */
fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

/**
 * The JvmName keeps this twin from clashing with the extension, which compiles to the same static
 * makeGone(View).
 */
@JvmName("makeGoneOf")
fun makeGone(view: View) = view.makeGone()

@JvmName("makeVisibleOf")
fun makeVisible(view: View) = view.makeVisible()

@JvmName("makeInVisibleOf")
fun makeInVisible(view: View) = view.makeInVisible()

/**
 * 去掉列表的条目动画（刷新时不闪烁）
 */
fun RecyclerView.removeAllAnimation() {
    itemAnimator = null
}

@JvmName("removeAllAnimationOf")
fun removeAllAnimation(recyclerView: RecyclerView) = recyclerView.removeAllAnimation()

fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

/**
 * 等级徽章：等级 1..5，超出的按最近的一级显示
 */
private val levelBadges = intArrayOf(R.mipmap.ic_level_1, R.mipmap.ic_level_2, R.mipmap.ic_level_3, R.mipmap.ic_level_4, R.mipmap.ic_level_5)

/**
 * Clamps before indexing, so level 0 or below shows the level 1 badge and 9 shows level 5; no
 * level goes out of range.
 */
private fun levelBadge(level: Int) = levelBadges[level.coerceIn(1, levelBadges.size) - 1]

/**
 * 用户等级标志：showLevel 为 0（用户不展示等级）时隐藏
 */
fun ImageView.setUserLevelLogo(showLevel: Int, level: Int) {
    if (showLevel == 0) {
        makeGone()
        return
    }
    makeVisible()
    setImageResource(levelBadge(level))
}

@JvmName("setUserLevelLogoOf")
fun setUserLevelLogo(imageView: ImageView, showLevel: Int, level: Int) = imageView.setUserLevelLogo(showLevel, level)

/**
 * 等级提示标签，显隐由调用处决定
 */
fun ImageView.setUserLevelTips(showLevel: Int, level: Int) {
    setImageResource(levelBadge(level))
}

/**
 * 标题栏上自己的等级
 */
fun ImageView.setUserTopLevelLogo(level: Int) {
    setImageResource(levelBadge(level))
}

@JvmName("setUserTopLevelLogoOf")
fun setUserTopLevelLogo(imageView: ImageView, level: Int) = imageView.setUserTopLevelLogo(level)

/**
 * 字符串转数字，null 或无法解析时为 0 (同 com.selvenor.ext 的 toBaseAllInt)
 */
fun String?.toAllInt(): Int = toBaseAllInt()

@JvmName("toAllIntOf")
fun toAllInt(text: String?): Int = text.toAllInt()

/**
 * Tries a whole number first, then a decimal cut toward zero: " 42 " gives 42, "3.9" gives 3, and
 * null or "abc" gives 0.
 */
fun String?.toAllLong(): Long = this?.trim()?.toLongOrNull() ?: this?.trim()?.toDoubleOrNull()?.toLong() ?: 0L

/**
 * Null or unparsable text gives 0f.
 */
fun String?.toAllFloat(): Float = this?.trim()?.toFloatOrNull() ?: 0f

/**
 * 用作除数：null 或 0 时为 1
 */
fun String?.toOneAllInt(): Int = toAllInt().takeIf { it != 0 } ?: 1

/**
 * 复制到剪贴板
 */
fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip has no label; the toast confirms the copy.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    toast(context.getString(R.string.copied_string))
}

/**
 * 系统分享：标题（问题）与正文（回答）
 */
fun share(context: Context, title: String, text: String) {
    // The title goes in as the subject and again at the top of the body, separated from the text
    // by a blank line.
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, "$title\n\n$text")
    // NEW_TASK lets a non-activity context, such as the application, start the chooser.
    context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
