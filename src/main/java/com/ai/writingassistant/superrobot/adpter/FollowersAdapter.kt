/*
 * Binds each FollowerInfo row of a followers or following list: VIP badge, level tips and logo,
 * nickname, a Glide-loaded avatar, and a follow button whose look depends on the type field and
 * the item's follow_status. The type field is read on every bind, so a change only reaches rows
 * bound after it is set. Taps on rlMore, cardCommit and llFollow go to the listener passed in,
 * with the item's position, while a tap on the row itself opens MineHomePageActivity with that
 * user's info.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemFollowersBinding
import com.ai.writingassistant.superrobot.model.main.FollowerInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.setUserLevelTips
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.view.MineHomePageActivity
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class FollowersAdapter(val onItemListener: OnItemChildClickListener):
    BaseListAdapter<FollowerInfo, ItemFollowersBinding>(R.layout.item_followers) {

    /**
     * Only the exact value "followers" selects the followers layout; any other string takes the
     * branch that shows rlMore and labels the button from follow_status.
     */
    var type = "followers"

    override fun convert(
        holder: BaseDataBindingHolder<ItemFollowersBinding>,
        item: FollowerInfo
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            // Comparing with true treats a null user_info or a null vip as not VIP, so the badge
            // is hidden.
            if (item.user_info?.vip == true) {
                ivPlusHead.makeVisible()
            } else {
                ivPlusHead.makeGone()
            }
            // Tips are only made visible when show_level is present, and hidden otherwise. The
            // level logo is set on both branches.
            if (!item.user_info?.show_level.isNullOrEmpty()) {
                ivLevelTips.makeVisible()
                ivLevelTips.setUserLevelTips(
                    item.user_info?.show_level.toAllInt(),
                    item.user_info?.level.toAllInt()
                )
                ivLevelLogo.setUserLevelLogo(
                    item.user_info?.show_level.toAllInt(),
                    item.user_info?.level.toAllInt()
                )

            } else {
                ivLevelTips.makeGone()
                ivLevelLogo.setUserLevelLogo(
                    item.user_info?.show_level.toAllInt(),
                    item.user_info?.level.toAllInt()
                )
            }
            // A missing nickname is replaced with an empty string so the recycled row does not
            // keep the previous user's name.
            tvName.text = item.user_info?.nickname ?: ""
            // The same value is used both as the load source and as the tag that the callbacks
            // compare against.
            val header = item.user_info?.header ?: ""
            // The tag records the avatar this row was last bound to, so a late result for an
            // earlier binding of a recycled row is dropped.
            registerIcon.tag = header
            Glide.with(context)
                .asBitmap()
                .load(header)
                .apply(RequestOptions().placeholder(R.mipmap.default_avatar).autoClone().centerCrop())
                .into(object : SimpleTarget<Bitmap>() {
                    // The placeholder stands in while the avatar loads, so a recycled row does not
                    // keep the avatar of the user it showed before.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        registerIcon.setImageDrawable(placeholder)
                    }

                    // This restores the default avatar if loading fails.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (registerIcon.tag == header) registerIcon.setImageResource(R.mipmap.default_avatar)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val imageW = 512
                        val width: Float = resource.width.toFloat()
                        val height: Float = resource.height.toFloat()
                        // The bitmap is rescaled to a width of 512 with its aspect ratio kept,
                        // e.g. a 1024x768 avatar gives height 512 * (768 / 1024) = 384.
                        val imageH = (imageW * (height / width)).toInt()
                        val newBitmap =
                            ImageUtils.scale(resource, imageW, imageH)
                        if (registerIcon.tag == header) registerIcon.setImageBitmap(newBitmap)
                    }
                })

            // llFollow is shown only on the followers list and only when follow_status is exactly
            // 1.
            if (type == "followers" && item.follow_status == 1) {
                llFollow.makeVisible()
            } else {
                llFollow.makeGone()
            }
            //粉丝列表隐藏更多按钮，其他列表按关注状态显示
            if (type == "followers") {
                // On the followers list the button is always styled as the attention action,
                // whatever the follow_status.
                cardCommit.setCardBackgroundColor(ColorUtils.getColor(R.color.color_with_alphe))
                tvCommit.text = StringUtils.getString(R.string.attention)
                tvCommit.setTextColorRes(R.color.color_FFF9E2)
                rlMore.makeGone()
            } else {
                // Only 0 counts as not followed; every other value, not just 1, shows the
                // following style.
                if (item.follow_status == 0) {
                    cardCommit.setCardBackgroundColor(ColorUtils.getColor(R.color.color_00AAFF_alpha))
                    tvCommit.text = StringUtils.getString(R.string.follow)
                    tvCommit.setTextColorRes(R.color.color_FFF9E2)
                } else {
                    cardCommit.setCardBackgroundColor(ColorUtils.getColor(R.color.color_with_alphe_50))
                    tvCommit.text = StringUtils.getString(R.string.following)
                    tvCommit.setTextColorRes(R.color.color_FFF9E2)
                }
                rlMore.makeVisible()
            }

            // Listeners are set again on every bind, and getItemPosition runs inside the lambda,
            // so the position is looked up at click time rather than when the row was bound.
            rlMore.throttleClicks {
                onItemListener.onItemChildClick(this@FollowersAdapter, rlMore, getItemPosition(item))
            }
            cardCommit.throttleClicks {
                onItemListener.onItemChildClick(this@FollowersAdapter, cardCommit, getItemPosition(item))
            }
            llFollow.throttleClicks {
                onItemListener.onItemChildClick(this@FollowersAdapter, llFollow, getItemPosition(item))
            }
            root.throttleClicks {
                // The user_info is passed under the key "UserInfo" even when it is null.
                Internals.internalStartActivity(context, MineHomePageActivity::class.java, arrayOf(
                    "UserInfo" to item.user_info
                ))
            }
        }
    }
}
