/*
 * Binds one reply row inside a comment's nested list. The avatar, VIP badge, level logo and
 * relative time are bound the same way as in parent rows. The content is prefixed with a blue,
 * underline-free "@nickname " span that opens the replied-to user's home page. The more icon and
 * the reply label both report the reply's current position to onItemClickListener.
 * CommentBodyAdapter supplies that listener and wraps it to record the parent row's position, and
 * it also sets fromRecommend before handing over the list.
 */
package com.ai.writingassistant.superrobot.adpter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemCommentChildBinding
import com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.MineHomePageActivity
import com.selvenor.common.CommonData
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.luck.picture.lib.interfaces.OnItemClickListener

class CommentChildAdapter(val onItemClickListener: OnItemClickListener) : BaseListAdapter<ArtZoneCommentInfo.ListBean, ItemCommentChildBinding>(R.layout.item_comment_child) {
    /**
     * Set by the parent adapter on each bind. When true, the avatar-tap shortcut that finishes the
     * profile list screen is skipped.
     */
    var fromRecommend = false
    /**
     * The ID equals the position, so it follows the row's slot in the nested list rather than the
     * reply itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCommentChildBinding>,
        item: ArtZoneCommentInfo.ListBean
    ) {
        holder.dataBinding?.apply {
            this.data = item
            // The tag records the avatar this row was last bound to, so a late result for an
            // earlier binding of a recycled row is dropped.
            ivHead.tag = item.user_info?.header
            Glide.with(context)
                .asDrawable()
                .load(item.user_info?.header ?: "")
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.shape_default_header)
                        .dontAnimate()
                        .circleCrop()
                )
                .into(object : CustomTarget<Drawable>() {
                    // The placeholder stands in while the avatar loads, so a recycled row does not
                    // keep the avatar of the user it showed before.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        ivHead.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (ivHead.tag == item.user_info?.header) ivHead.setImageResource(R.drawable.shape_default_header)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (ivHead.tag == item.user_info?.header) ivHead.setImageDrawable(resource)
                    }

                    // Empty on purpose, so a cleared request leaves the current drawable in place
                    // rather than blanking the avatar.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })

            if (item.user_info?.vip == true) {
                ivPlusHead.makeVisible()
            } else {
                ivPlusHead.makeGone()
            }

            ivLevelLogo.setUserLevelLogo(item.user_info?.show_level.toAllInt(),item.user_info?.level.toAllInt())
            // create_time is in seconds; append "000" to get milliseconds
            item.create_time.toString().plus("000").toAllLong().apply {
                // The seconds value gets three zeros appended to become milliseconds, then
                // getBeforeTime turns the gap to CommonData.timestamp into a label.
                tvTime.text = CommonUtils.getBeforeTime(this, CommonData.timestamp.toAllLong())
            }

            // "@nickname " prefix opens the replied user's home page
            val builder = SpannableStringBuilder()
            // The span range is taken from this string's length. A nickname "Ann" gives "@Ann " of
            // length 5, so both spans cover indices 0 until 5 and the content starts at index 5.
            val s = "@" + item.reply_user_info?.nickname + " "
            builder.append(s).append(item.content)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Opens the replied-to user's profile, not the reply author's, by passing
                    // reply_user_info under the "UserInfo" key.
                    Internals.internalStartActivity(
                        context,
                        MineHomePageActivity::class.java,
                        arrayOf("UserInfo" to item.reply_user_info)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Underlining is turned off so the colour span alone marks the name as a link.
                    ds.isUnderlineText = false
                }
            }

            // Exclusive start and inclusive end, so the span covers exactly the prefix, and any
            // text inserted at its end would also be absorbed into the link.
            builder.setSpan(clickableSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            val foregroundSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.color_light_blue))
            // The colour is applied over the same range as the click span, so only the "@nickname
            // " part turns blue while the reply text keeps the view's own colour.
            builder.setSpan(foregroundSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            tvChildContent.text = builder
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // the name would not respond.
            tvChildContent.movementMethod = LinkMovementMethod.getInstance()

            ivCommentChildMore.throttleClicks {
                // Both controls send the same position, so the listener tells them apart by the
                // View it receives. The position is looked up at click time, so it stays current
                // after list changes.
                onItemClickListener.onItemClick(it, getItemPosition(item))
            }

            tvCommentChildReply.throttleClicks {
                onItemClickListener.onItemClick(it, getItemPosition(item))
            }

            ivHead.throttleClicks {
                ThinkUtil.postThink("android_artszone_post_comment_portrait")
                // Already on this user's profile list: go back instead of opening it again
                if (!fromRecommend&&DataCache.currProfileUserId == item.user_id && !DataCache.currProfileUserId.isNullOrEmpty() && ActivityUtils.getTopActivity().localClassName.contains("ProfileDetailListActivity")) {
                    (context as Activity).finish()
                } else {
                    // Otherwise the reply author's profile opens, with their user_info passed
                    // under the same "UserInfo" key.
                    Internals.internalStartActivity(
                        context,
                        MineHomePageActivity::class.java,
                        arrayOf("UserInfo" to item.user_info)
                    )
                }
            }
        }
    }
}
