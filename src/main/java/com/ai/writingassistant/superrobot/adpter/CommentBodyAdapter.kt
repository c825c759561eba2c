/*
 * Binds one top-level comment row. It loads the round avatar into a custom Glide target that
 * checks the view tag, shows the VIP badge, the level logo, the relative time and a "more replies"
 * footer, and builds a nested reply list backed by CommentChildAdapter. When a reply is clicked,
 * the parent row's position is stored in clickPosition before the event goes to the shared
 * onItemClickListener with the reply's own position. fromRecommend is copied into each child
 * adapter on bind, so set it before rows are bound.
 */
package com.ai.writingassistant.superrobot.adpter

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemCommentBodyBinding
import com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.MineHomePageActivity
import com.selvenor.common.CommonData
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.luck.picture.lib.interfaces.OnItemClickListener

class CommentBodyAdapter(val onItemClickListener: OnItemClickListener) :
    BaseListAdapter<ArtZoneCommentInfo.ListBean, ItemCommentBodyBinding>(R.layout.item_comment_body) {
    var isHasViewMore: Boolean = false
    /**
     * The parent row's position, written when a reply click is forwarded. The listener only
     * receives the reply's position inside the nested list, so callers read this field to find the
     * parent comment.
     */
    var clickPosition: Int = 0
    /**
     * When true, avatar taps always open the home page and skip the finish-current-screen
     * shortcut, both here and in the child adapter that receives the flag on bind.
     */
    var fromRecommend = false

    /**
     * The ID is the row's position, not the comment's identity, so a comment that moves to another
     * position gets a different ID.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCommentBodyBinding>,
        item: ArtZoneCommentInfo.ListBean
    ) {
        holder.dataBinding?.apply {
            // -1 marks addNumber as not yet seeded. The first bind sets it to the number of loaded
            // replies (3 children give 3, a null list gives 0), and later binds keep whatever
            // value it holds by then.
            if (item.addNumber == -1) {
                item.addNumber = item.child_comment?.size ?: 0
            }
            this.data = item
            // The tag records the avatar this row was last bound to, so a late result for an
            // earlier binding of a recycled row is dropped.
            ivHead.tag = item.user_info?.header
            Glide.with(context)
                .asDrawable()
                .load(item.user_info?.header ?: "")
                .apply(RequestOptions()
                    .placeholder(R.drawable.shape_default_header)
                    .dontAnimate()
                    .circleCrop())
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

                    // Left empty, so when Glide clears this request the view keeps whatever
                    // drawable it last showed.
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
                // Example: a create_time of 1700000000 becomes 1700000000000 ms, and getBeforeTime
                // compares that against CommonData.timestamp to produce the relative label.
                tvTime.text = CommonUtils.getBeforeTime(this, CommonData.timestamp.toAllLong())
            }

            // The footer shows while addNumber is positive, so a seeded count of 0 hides it.
            if (item.addNumber > 0) {
                llCommentHasMore.makeVisible()
            } else {
                llCommentHasMore.makeGone()
            }

            // A new layout manager and child adapter are made on every bind, so a recycled row
            // carries no reply state over from the comment it showed before.
            rvChild.layoutManager = LinearLayoutManager(context)
            rvChild.removeAllAnimation()
            val childAdapter = CommentChildAdapter() { view, position ->
                clickPosition = getItemPosition(item)
                onItemClickListener.onItemClick(view, position)
            }
            rvChild.adapter = childAdapter
            // The flag is handed over before the reply list, so the child adapter already holds it
            // when it binds those rows.
            childAdapter.fromRecommend = fromRecommend
            childAdapter.setNewInstance(item.child_comment)
            ivHead.throttleClicks {
                ThinkUtil.postThink("android_artszone_post_comment_portrait")
                // Already on this user's profile list: go back instead of opening it again
                if (!fromRecommend&&DataCache.currProfileUserId == item.user_id && !DataCache.currProfileUserId.isNullOrEmpty() && ActivityUtils.getTopActivity().localClassName.contains("ProfileDetailListActivity")) {
                    (context as Activity).finish()
                } else {
                    // Otherwise the comment author's profile opens, with the whole user_info
                    // passed under the "UserInfo" key.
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
