/*
 * Fills one art-zone post row from the item and the cached user. The image is hidden when the post
 * is filtered and the user's mode is not 1. In that case Glide gets an empty model and the
 * placeholder stays: the locked picture for mode 3, the default header otherwise. The prompt and
 * the unlock label are shown in turn, never together, and the owner controls appear only when the
 * post's user_id equals the cached user's.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemProfileDetailBinding
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 一条艺术区作品：图片（敏感内容按用户的艺术区模式 1 显示、2 模糊、3 锁定），提示词（公开、
 * 自己的或已解锁时才有），点赞、收藏、下载、解锁；自己的作品显示评论与下载开关
 */
class ProfileDetailAdapter :
    BaseListAdapter<ArtZonesInfo.ListBean, ItemProfileDetailBinding>(R.layout.item_profile_detail) {

    override fun convert(holder: BaseDataBindingHolder<ItemProfileDetailBinding>, item: ArtZonesInfo.ListBean) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            tvName.text = item.name ?: ""
            // No cached user, or no mode, counts as mode 1, which shows every image.
            val mode = DataCache.cacheUserInfo.value?.artzone_mode ?: 1
            val hidden = item.img?.filter == true && mode != 1
            Glide.with(context).load(if (hidden) "" else item.img?.preview ?: "")
                .placeholder(if (hidden && mode == 3) R.mipmap.saz_locked else R.mipmap.icon_default_header).centerCrop().into(ivImage)
            // For example, a filtered post reads as blurred in mode 2 and as locked in mode 3, and
            // an unfiltered post always gets the plain image label.
            ivImage.contentDescription = context.getString(if (!hidden) R.string.saz_image else if (mode == 2) R.string.saz_blurred else R.string.saz_locked)
            tvPrompt.text = item.prompt ?: ""
            if (item.prompt.isNullOrEmpty()) tvPrompt.makeGone() else tvPrompt.makeVisible()
            // The count is passed as the format argument of whichever label matches the like
            // state; the collect label works the same way.
            tvLike.text = context.getString(if (item.like_status == 1) R.string.saz_liked else R.string.saz_like, item.like_count)
            tvCollect.text = context.getString(if (item.collect_status == 1) R.string.saz_collected else R.string.saz_collect, item.collect_count)
            // Missing prices fall back to "0" in the download and unlock labels.
            tvDownload.text = context.getString(R.string.saz_download, item.download_coin ?: "0")
            if (item.download_open == 1) tvDownload.makeVisible() else tvDownload.makeGone()
            if (item.prompt.isNullOrEmpty()) tvUnlock.makeVisible() else tvUnlock.makeGone()
            tvUnlock.text = context.getString(R.string.saz_unlock_prompts, item.prompt_coin ?: "0")
            if (item.user_id == DataCache.cacheUserInfo.value?.user_id) llOwner.makeVisible() else llOwner.makeGone()
            tvCommentSwitch.text = context.getString(if (item.comment_open == 1) R.string.saz_comments_on else R.string.saz_comments_off)
            tvDownloadSwitch.text = context.getString(if (item.download_open == 1) R.string.saz_downloads_on else R.string.saz_downloads_off)
        }
    }
}
