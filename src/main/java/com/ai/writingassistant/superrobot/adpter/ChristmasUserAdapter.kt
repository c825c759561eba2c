/*
 * Shows Christmas reward notices as a repeating list. With more than three notices, the item count
 * becomes Int.MAX_VALUE and positions wrap onto the data by modulo, so scrolling does not reach an
 * end. Each row shows the user's nickname, VIP badge, level logo, avatar and reward with its unit.
 * Avatar loads are matched to rows through the view tag, and each loaded bitmap is rescaled to 512
 * pixels wide before display.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChristmasUserBinding
import com.ai.writingassistant.superrobot.model.main.ChristmasInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChristmasUserAdapter :
    BaseListAdapter<ChristmasInfo.NoticeBean, ItemChristmasUserBinding>(R.layout.item_christmas_user) {

    // More than three notices are shown as an endless loop
    override fun getItemCount(): Int {
        return if (data.size > 3) Int.MAX_VALUE else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 notices, position 7 maps to index 2. The size check avoids dividing by
        // zero when the list is empty.
        return super.getItemViewType(if (data.size > 0) position % data.size else position)
    }

    override fun getItem(position: Int): ChristmasInfo.NoticeBean {
        // Wraps the same way as getItemViewType, so every position up to Int.MAX_VALUE resolves to
        // a real notice.
        return data[position % data.size]
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemChristmasUserBinding>,
        item: ChristmasInfo.NoticeBean
    ) {
        super.convert(holder, item)
        holder.dataBinding?.let { binding ->
            binding.tvNickname.text = item.user?.nickname
            // Only an explicit true shows the badge; a null user or a null vip hides it.
            if (item.user?.vip == true) {
                binding.ivPlusHead.makeVisible()
            } else {
                binding.ivPlusHead.makeGone()
            }
            if (item.user?.show_level.isNullOrEmpty()) {
                binding.ivLevelLogo.setUserLevelLogo(item.user?.show_level.toAllInt(), item.user?.level.toAllInt())
            } else {
                binding.ivLevelLogo.setUserLevelLogo(item.user?.show_level.toAllInt(), item.user?.level.toAllInt())
            }
            // The tag holds the avatar this row expects; a late result for an earlier row is dropped.
            binding.avatar.tag = item.user?.header
            Glide.with(context).asBitmap().load(item.user?.header ?: "").apply(
                RequestOptions().placeholder(R.drawable.avatar).dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Bitmap>(){
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (binding.avatar.tag != item.user?.header) return
                    binding.avatar.setImageResource(R.drawable.avatar)
                }
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (binding.avatar.tag != item.user?.header) return
                    // Keeps the aspect ratio at 512 pixels wide, so a 200x300 bitmap becomes
                    // 512x768.
                    val bitmap = ImageUtils.compressByScale(resource, 512, ((resource.height.toFloat()/resource.width)*512).toInt())
                    binding.avatar.setImageBitmap(bitmap)
                }
            })

            binding.tvReward.text = item.reward.toString()
            // A reward above 1 takes R.string.star and any other reward takes R.string.sun, with a
            // leading space to separate it from the number.
            binding.tvRewardUnit.text = " " + StringUtils.getString(if (item.reward > 1) R.string.star else R.string.sun)
        }
    }
}
