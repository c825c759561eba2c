/*
 * Shows one generated result per banner page: results flagged by filter get a fixed in-check
 * image, and all others load their preview as a bitmap through Glide. onCreateHolder makes every
 * page from the same layout, and onBindView then fills its single ImageView.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageHistoryChildBannerAdapter(
    val context: Context, mDatas: List<ImageResultInfo.ResultBean>
) : BannerAdapter<ImageResultInfo.ResultBean, RecyclerView.ViewHolder>(mDatas) {

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ImageResultInfo.ResultBean?,
        position: Int,
        size: Int
    ) {
        val holder = holder as FullImageHolder
        // Only an explicit true shows the in-check image; false or null data falls through to
        // loading the preview.
        if (data?.filter == true) {
            holder.ivImage.setImageResource(R.mipmap.ic_in_check)
            holder.ivImage.scaleType = ImageView.ScaleType.CENTER
        } else {
            // The preview is read from mDatas at position, not from data, so position must index
            // the list given to the constructor.
            Glide.with(context).asBitmap().load(mDatas[position].preview)
                //设置失败图
                .apply(RequestOptions().error(R.mipmap.ic_banner_error).dontAnimate())
                .into(object : SimpleTarget<Bitmap>() {
                    // The error image replaces whatever the view showed before.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        holder.ivImage.setImageDrawable(errorDrawable)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        holder.ivImage.setImageBitmap(resource)
                        // Crop fills the page for real previews, while the in-check icon above
                        // stays centered at its own size.
                        holder.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP

                    }
                })
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return FullImageHolder(BannerUtils.getView(parent!!, R.layout.item_avtive_banner))
    }

    class FullImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast requires the root of item_avtive_banner to be an ImageView; any other root
         * throws a ClassCastException when a holder is made.
         */
        var ivImage: ImageView = view as ImageView

    }
}
