package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemBlockListBinding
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
import com.chad.library.adapter.base.listener.OnItemClickListener

class BlockListAdapter(val onItemListener: OnItemClickListener):BaseListAdapter<FollowerInfo, ItemBlockListBinding>(R.layout.item_block_list){


    override fun convert(holder: BaseDataBindingHolder<ItemBlockListBinding>, item: FollowerInfo) {
        super.convert(holder, item)
        holder.dataBinding?.apply {

            if((item.user_info?.vip==true)){
                this.ivPlusHead.makeVisible()
            }else{
                this.ivPlusHead.makeGone()

            }
            // The tips view is shown and set only when show_level is non-empty, and hidden
            // otherwise. The logo is set in both branches.
            if(!item.user_info?.show_level.isNullOrEmpty()){
                this.ivLevelTips.makeVisible()
                this.ivLevelTips.setUserLevelTips(item.user_info?.show_level.toAllInt(),item.user_info?.level.toAllInt())
                this.ivLevelLogo.setUserLevelLogo(item.user_info?.show_level.toAllInt(),item.user_info?.level.toAllInt())
            }else{
                this.ivLevelTips.makeGone()
                this.ivLevelLogo.setUserLevelLogo(item.user_info?.show_level.toAllInt(),item.user_info?.level.toAllInt())
            }
            this.tvNickname.text = item.user_info?.nickname ?:""

            // The image loads as a Bitmap into a custom target so it can be rescaled before
            // display. A missing header loads an empty string and falls back to the placeholder.
            // The tag records the avatar this row was last bound to, so a late result for an
            // earlier binding of a recycled row is dropped.
            this.ivHeadPhoto.tag = item.user_info?.header
            Glide.with(context).asBitmap().load(item.user_info?.header?:"")
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_py_head)
                        .centerCrop()
                        .clone()
                )
                .into(object : SimpleTarget<Bitmap>(){
                    // The placeholder stands in while the avatar loads, so a recycled row does not
                    // keep the avatar of the user it showed before.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        this@apply.ivHeadPhoto.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (this@apply.ivHeadPhoto.tag == item.user_info?.header) this@apply.ivHeadPhoto.setImageResource(R.drawable.ic_py_head)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Scales to 512 px wide and keeps the aspect ratio. Example: 200×300 gives
                        // scale 1.5, so the result is 512×768.
                        val scale = resource.height.toFloat() / resource.width
                        val scaleBitmap = ImageUtils.scale(resource, 512, (512 * scale).toInt())
                        if (this@apply.ivHeadPhoto.tag == item.user_info?.header) this@apply.ivHeadPhoto.setImageBitmap(scaleBitmap)

                    }

                })
            // black_status 0 shows the remove-from-block label. Any other value shows the block
            // label.
            if(item.black_status==0) {
                this.cardCommit.setCardBackgroundColor(ColorUtils.getColor(R.color.color4D76FF))
                this.tvCommit.text = StringUtils.getString(R.string.string_remove_from_block)
            } else {
                this.cardCommit.setCardBackgroundColor(ColorUtils.getColor(R.color.color32384D))
                this.tvCommit.text = StringUtils.getString(R.string.string_block)
            }
                this.tvCommit.setTextColorRes(R.color.colorWhite)
            // The position is looked up at click time, so it follows the item's current place in
            // the list.
            cardCommit.throttleClicks {
                onItemListener.onItemClick(
                    this@BlockListAdapter,
                    this@apply.cardCommit,
                    getItemPosition(item)
                )
            }
            // Opens the profile screen with user_info passed under the key "UserInfo".
            root.throttleClicks {
                Internals.internalStartActivity(
                    context,
                    MineHomePageActivity::class.java,
                    arrayOf("UserInfo" to item.user_info)
                )
            }
        }
    }
}
