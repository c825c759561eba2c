/*
 * Shows a centered submission popup with a message, a day, hour, minute and second countdown, an
 * optional preview image, and confirm and cancel buttons. onCreate binds the layout, applies
 * fonts, builds the countdown observer, and sizes the image container from info.scale before
 * loading the preview. beforeShow attaches the observer to the cached user time and onDismiss
 * removes it, so the digits update only while the popup is shown. Confirm calls the listener and
 * dismisses the popup only when the popup's autoDismiss setting is on.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.PopNotifySubmitedBinding
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllFloat
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

/**
 * 提交弹窗
 */
@SuppressLint("ViewConstructor")
class NotifySubmitedPopWindow(
    context: Context, val content: String,
    val confirmListener: OnConfirmListener?,
    val isMustUpDate: Boolean = false,
    val sureText: String = "",
    val time: Long = 0L,
    val info: ActiveImageListInfo.ListBean
) :
    CenterPopupView(context) {

    /** Draws the countdown digits; observes only while the popup is shown. */
    private var timeObserver: Observer<String>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_notify_submited
    }

    override fun onCreate() {
        super.onCreate()
        // This font is applied to the whole view tree first. The two typeface lines below then
        // override it for tvSure and tvTitle.
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        val binding = DataBindingUtil.bind<PopNotifySubmitedBinding>(popupImplView)

        binding?.tvContent?.text = content

        binding?.tvSure?.typeface = Typeface.createFromAsset((context.assets), "ArialBold.ttf")
        binding?.tvTitle?.typeface = Typeface.createFromAsset((context.assets), "ArialBold.ttf")

        // An empty sureText keeps the button text defined in the layout.
        if (sureText.isNotEmpty()) {
            binding?.tvSure?.text = sureText
        }
        binding?.apply {
            // The cast requires the host to be a FragmentActivity. The observer follows that
            // activity's lifecycle while the popup is shown (beforeShow to onDismiss).
            timeObserver = Observer {
                // The list needs at least four entries of at least two characters each. Every
                // entry is split into a tens digit and a units digit, so "05" shows "0" and "5".
                val list = TimeUtils.secondChangeTime(it.toAllLong())
                tvDayTens.text = list[0].substring(0, 1)
                tvDayUnits.text = list[0].substring(1, 2)
                tvHourTens.text = list[1].substring(0, 1)
                tvHourUnits.text = list[1].substring(1, 2)
                tvMinuteTens.text = list[2].substring(0, 1)
                tvMinuteUnits.text = list[2].substring(1, 2)
                tvSecondTens.text = list[3].substring(0, 1)
                tvSecondUnits.text = list[3].substring(1, 2)
            }

            // When preview is null or empty, the container keeps its layout size and no image is
            // loaded.
            info.img?.preview?.let {
                if (it.isNotEmpty()) {
                    // info.scale is "width:height"; the image container keeps that ratio at a fixed width
                    val scale = info.scale!!.split(":")[1].toAllFloat() / info.scale!!.split(":")[0].toAllFloat()
                    val params = imageContainer.layoutParams as LinearLayout.LayoutParams
                    params.width = AdaptScreenUtils.pt2Px(279F)
                    params.height = (AdaptScreenUtils.pt2Px(279F) * scale).toInt()
                    imageContainer.layoutParams = params
                    Glide.with(context).asBitmap().load(info.img?.preview ?: "").apply(RequestOptions().placeholder(R.drawable.icon_banner_load_fail).dontAnimate())
                        .into(object :
                            SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val bitmap = ImageUtils.toRoundCorner(resource, AdaptScreenUtils.pt2Px(12f).toFloat())
                                ivImage.setImageBitmap(bitmap)
                                // FIT_CENTER keeps the bitmap's own aspect inside the container,
                                // in case it does not match scale.
                                ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                        })
                }
            }
        }
        // The cancel button and its divider line are shown only when isMustUpDate is true and are
        // gone otherwise.
        if (isMustUpDate) {
            binding?.viewCancelLine?.makeVisible()
            binding?.tvCancel?.makeVisible()
        } else {
            binding?.viewCancelLine?.makeGone()
            binding?.tvCancel?.makeGone()
        }
        // Cancel only dismisses the popup. The confirm listener is not called.
        binding?.tvCancel?.throttleClicks {
            dismiss()
        }


        binding?.tvSure?.throttleClicks {
            confirmListener?.onConfirm()
            // popupInfo.autoDismiss decides whether the popup closes after confirming. If it is
            // off, the popup stays open after the listener runs.
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // The observer is tied to the activity's lifecycle, so it receives values only while that
        // activity is active. LiveData also delivers the current value when observation begins, so
        // the digits fill in right away.
        timeObserver?.let { DataCache.getCacheUserTime().observe(activity as FragmentActivity, it) }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Each show adds the observer again, and removing it here stops updates after the popup is
        // dismissed.
        timeObserver?.let { DataCache.getCacheUserTime().removeObserver(it) }
    }

}
