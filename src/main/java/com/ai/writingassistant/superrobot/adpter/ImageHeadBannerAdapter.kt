package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ImageBannerJumpInfo
import com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.ActiveMainActivity
import com.ai.writingassistant.superrobot.view.ActiveResultRankingActivity
import com.ai.writingassistant.superrobot.view.JoinActiveImageActivity
import com.ai.writingassistant.superrobot.view.RankingMainActivity
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageHeadBannerAdapter(val context: Context, mDatas: List<ImageHeadBannerInfo>) :
    BannerAdapter<ImageHeadBannerInfo, RecyclerView.ViewHolder>(mDatas) {
    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ImageHeadBannerInfo?,
        position: Int,
        size: Int
    ) {
        // This cast holds because onCreateHolder only creates FullImageHolder.
        val holder = holder as FullImageHolder
        // This indexes mDatas with position rather than using data, so position must be a valid
        // index into the list passed in. The tag holds the image this page expects; a late result
        // for an earlier page is dropped.
        holder.ivImage.tag = mDatas[position].img
        Glide.with(context).asBitmap().load(mDatas[position].img)
            //设置失败图
            .apply(RequestOptions().error(R.mipmap.ic_banner_error).dontAnimate())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (holder.ivImage.tag != mDatas[position].img) return
                    holder.ivImage.setImageBitmap(resource)
                    holder.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP

                }
            })
        holder.ivImage.throttleClicks {
            // android_url holds JSON, not a link. It is parsed on every click into
            // ImageBannerJumpInfo, whose page picks the screen to open. An empty or unreadable
            // value, or a page matching no branch, does nothing.
            var jump = try {
                Gson().fromJson(mDatas[position].android_url, ImageBannerJumpInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            } ?: return@throttleClicks
            when (jump.page) {
                "AIWActivityVC" -> {
                    //主题赛
                    ThinkUtil.postThink("android_artszone_contest", pairs = arrayOf(Pair("android_which_name",jump.name)))
                    // The contest, vote list and contest ranking screens all receive
                    // jump.query under the key "query". The overall ranking screen takes no
                    // extra.
                    Internals.internalStartActivity(
                        context,
                        ActiveMainActivity::class.java,
                        Pair("query", jump.query)
                    )
                }
                "AIWAppRankingVC" -> {
                    ThinkUtil.postThink("android_artszone_ranking")
                    //总排行
                    Internals.internalStartActivity(context, RankingMainActivity::class.java)
                }
                "AIWActivityVoteListVC" -> {
                    //报名列表
                    Internals.internalStartActivity(
                        context,
                        JoinActiveImageActivity::class.java,
                        Pair("query", jump.query)
                    )
                }
                "AIWActivityRankingVC" -> {
                    //大赛排行
                    Internals.internalStartActivity(
                        context,
                        ActiveResultRankingActivity::class.java,
                        Pair("query", jump.query)
                    )
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The root of item_avtive_banner must itself be an ImageView, because FullImageHolder
        // casts the whole view.
        return FullImageHolder(BannerUtils.getView(parent!!, R.layout.item_avtive_banner));
    }

    class FullImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: ImageView = view as ImageView

    }
}
