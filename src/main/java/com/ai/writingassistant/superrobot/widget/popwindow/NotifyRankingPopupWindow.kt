/*
 * Shows a centered popup with a text message, an image fetched from a URL and one confirm button.
 * onCreate binds the inflated layout, fills the text and loads the image as a bitmap. The image
 * view is sized to a fixed width, with its height taken from the bitmap's aspect ratio, and the
 * bitmap's corners are rounded before it is shown. Pressing confirm calls the optional listener
 * first and then dismisses the popup.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopNotifyRankingBinding
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

@SuppressLint("ViewConstructor")
class NotifyRankingPopupWindow(context: Context, val content: String, val url: String = "", val onConfirmListener: OnConfirmListener?) :
    CenterPopupView(context) {

    /**
     * The popup base class inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_notify_ranking
    }

    override fun onCreate() {
        super.onCreate()
        // If binding returns null, the whole apply block is skipped, so no text, image or click
        // handler is set.
        val binding = DataBindingUtil.bind<PopNotifyRankingBinding>(popupImplView)
        binding?.apply {
            tvSureConfirmSurePop.text = "Ok"
            tvContent.text = content
            // The placeholder shows while the URL loads, and dontAnimate turns off Glide's
            // transition when the bitmap arrives.
            Glide.with(context).asBitmap().load(url).apply(RequestOptions().placeholder(R.drawable.icon_banner_load_fail).dontAnimate()).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Fixed width, height follows the bitmap's aspect ratio
                    val params = ivImage.layoutParams as FrameLayout.LayoutParams
                    params.width = AdaptScreenUtils.pt2Px(238F)
                    // For a 600x300 bitmap, the ratio is 0.5, so a width of 476 px gives a height
                    // of 238 px.
                    params.height = (((params.width)) * (resource.height.toFloat() / resource.width.toFloat())).toInt()
                    ivImage.layoutParams = params
                    // The radius is 12 pt converted to pixels, so the rounding scales with the
                    // screen adaptation like the width does.
                    val bitmap = ImageUtils.toRoundCorner(resource, AdaptScreenUtils.pt2Px(12f).toFloat())
                    ivImage.setImageBitmap(bitmap)
                    // FIT_XY fills the box exactly, and because the box already has the bitmap's
                    // ratio, the image is not distorted.
                    ivImage.scaleType = ImageView.ScaleType.FIT_XY
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })

            tvSureConfirmSurePop.throttleClicks {
                // The listener runs before dismiss. A null listener means the button only closes
                // the popup.
                onConfirmListener?.onConfirm()
                dismiss()
            }
        }
    }

}
