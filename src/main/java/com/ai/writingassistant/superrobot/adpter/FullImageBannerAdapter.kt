/*
 * Shows each ImageResultInfo.ResultBean as a full-screen, zoomable page in a banner.
 * onCreateHolder inflates item_full_image, whose root view must be a PhotoView because the holder
 * casts it. onBindView loads the image URL through Glide and falls back to the default image on
 * failure. It reports a zoom event when CommonUtils allows it and closes the host screen on tap.
 */
package com.ai.writingassistant.superrobot.adpter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.throttleClicks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.photoview.PhotoView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import android.view.View

//图片列表
class FullImageBannerAdapter(val context: Context, mDatas: MutableList<ImageResultInfo.ResultBean>) :
    BannerAdapter<ImageResultInfo.ResultBean, RecyclerView.ViewHolder>(mDatas) {

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ImageResultInfo.ResultBean?,
        position: Int,
        size: Int
    ) {
        // The cast holds because every holder comes from onCreateHolder below.
        val imageHolder = holder as FullImageAdapterHolder
        Glide.with(context)
            .asBitmap()
            .load(mDatas[position].url)
            .apply(RequestOptions().placeholder(R.mipmap.default_img).autoClone())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    imageHolder.ivImage.setImageResource(R.mipmap.default_img)
                    // CENTER shows the fallback image at its natural size instead of stretching it
                    // to fill the page.
                    imageHolder.ivImage.scaleType = ImageView.ScaleType.CENTER
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    imageHolder.ivImage.setImageBitmap(resource)
                    // FIT_CENTER fits the whole loaded image on screen before any zoom.
                    imageHolder.ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            })

        imageHolder.ivImage.setOnScaleChangeListener { _, _, _ ->
            //已放大
            if (CommonUtils.isPostTime(3000)) ThinkUtil.postThink("android_image_output_enlarge")
        }

        imageHolder.ivImage.throttleClicks {
            (context as Activity).finish()
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The non-null assertion assumes the banner always supplies a parent.
        return FullImageAdapterHolder(BannerUtils.getView(parent!!, R.layout.item_full_image))
    }

    //创建 ViewHolder
    class FullImageAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: PhotoView = view as PhotoView
    }

}
