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
import com.blankj.utilcode.util.b_2
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import listener.ConfirmListener
import m0.g_2
import o0.d_2

@SuppressLint("ViewConstructor")
class NotifyRankingPopupWindow(context: Context, val content: String, val url: String = "", val confirmListener: ConfirmListener?) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_notify_ranking
    }

    override fun onCreate() {
        super.onCreate()
        // If bind yields null, nothing below runs, so the popup gets no text, no image and no
        // confirm handler.
        val bandind = DataBindingUtil.bind<PopNotifyRankingBinding>(popupImplView)
        bandind?.apply {
            tvSureConfirmSurePop.text = "Ok"
            tvContent.text = content
            Glide.with(context).asBitmap().load(url).apply(g_2().W(R.drawable.icon_banner_load_fail).g()).into(object :
                n0.g_2<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap>?) {
                    // Fixed width, height follows the bitmap's aspect ratio
                    val params = ivImage.layoutParams as FrameLayout.LayoutParams
                    params.width = b_2.i(238F)
                    // Example: if params.width comes out as 714 and the bitmap is 1000x500, height
                    // = 714 × (500 / 1000) = 357.
                    params.height = (((params.width)) * (resource.height.toFloat() / resource.width.toFloat())).toInt()
                    ivImage.layoutParams = params
                    val bitmap = ImageUtils.x(resource, b_2.i(12f))
                    ivImage.setImageBitmap(bitmap)
                    ivImage.scaleType = ImageView.ScaleType.FIT_XY
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })

            tvSureConfirmSurePop.throttleClicks {
                // The listener is called before the popup is dismissed.
                confirmListener?.onConfirm()
                dismiss()
            }
        }
    }

}
