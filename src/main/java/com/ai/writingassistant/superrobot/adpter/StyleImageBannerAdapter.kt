/*
 * Feeds a banner with style images. onCreateHolder inflates a slide layout that holds one image
 * view, and onBindView loads the entry's image URL with Glide as a bitmap. While loading, and
 * after a failed load, the view shows the default banner icon centered; a loaded bitmap is drawn
 * center-cropped. The URL stored as the view tag lets a late callback tell whether the view has
 * since been rebound to another entry.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition

class StyleImageBannerAdapter(
    val context: Context,
    mDatas: List<RecommendImageInfo.StyleBean>
) : BannerAdapter<RecommendImageInfo.StyleBean, RecyclerView.ViewHolder>(mDatas) {
    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: RecommendImageInfo.StyleBean?,
        position: Int,
        size: Int
    ) {
        // The cast holds because onCreateHolder only ever returns StyleImageBannerAdapterHolder.
        val imageHolder = holder as StyleImageBannerAdapterHolder
        imageHolder.ivImage.setImageResource(R.mipmap.icon_banner_default)
        imageHolder.ivImage.scaleType = ImageView.ScaleType.CENTER
        // The tag is set before the request starts, so onResourceReady can compare it with the URL
        // once the load completes.
        imageHolder.ivImage.tag= mDatas[position].img
        Glide.with(context).asBitmap().load(mDatas[position].img)
            .apply(RequestOptions().placeholder(R.mipmap.icon_banner_default).dontAnimate())
            .into(object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failure resets both the image and the scale type, since a recycled view
                    // may still carry a center-cropped bitmap.
                    imageHolder.ivImage.setImageResource(R.mipmap.icon_banner_default)
                    imageHolder.ivImage.scaleType = ImageView.ScaleType.CENTER
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Only apply the bitmap if the view still shows the same image
                    if (imageHolder.ivImage.tag ==  mDatas[position].img) {
                        imageHolder.ivImage.setImageBitmap(resource)
                        imageHolder.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            })

    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is asserted non-null, so a null parent throws here.
        val view = BannerUtils.getView(parent!!, R.layout.item_style_silde)
        return StyleImageBannerAdapterHolder(view)
    }



    class StyleImageBannerAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: AppCompatImageView = view.findViewById(R.id.image_styles)
    }
}
