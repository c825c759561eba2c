/*
 * Binds each menu row's icon and label and gives its root a click action chosen by the item's key.
 * Mail, store and web actions go through open, so a device without a handling app just ignores the
 * tap; history goes through Internals.internalStartActivity instead. A key not in the list leaves
 * the row without any action.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemMenuBodyBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.view.HistoryActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals

/**
 * 「我的」页的菜单行：history 打开历史，feature / contact 写邮件，rate 打开应用商店页，term / privacy 打开链接
 */
class MenuBodyAdapter : BaseListAdapter<SimpleInfo, ItemMenuBodyBinding>(R.layout.item_menu_body) {

    /**
     * Ids are the positions.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(holder: BaseDataBindingHolder<ItemMenuBodyBinding>, item: SimpleInfo) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            ivIcon.setImageResource(item.img)
            tvName.text = item.value
            root.throttleClicks {
                // The mail subject is the row's own label, and the store page address is built
                // from the running app's package name. Mail and web targets come from string
                // resources.
                when (item.key) {
                    "history" -> Internals.internalStartActivity(context, HistoryActivity::class.java)
                    "feature", "contact" -> open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.history_feedback_mail)))
                        .putExtra(Intent.EXTRA_SUBJECT, item.value))
                    "rate" -> open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                    "term" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.history_terms_url))))
                    "privacy" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.history_privacy_url))))
                }
            }
        }
    }

    /**
     * 没有能处理的应用时不做反应
     */
    private fun open(intent: Intent) {
        // Only ActivityNotFoundException is caught; any other failure from startActivity still
        // propagates.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
