/*
 * Shows a centered rating popup that logs an open event and a close event through ThinkUtil, and
 * the close event carries mRating. A rating change stores whole stars, posts an "upRate" event
 * with them, opens Google Play for ratings above 3, dismisses, and saves today's date under
 * "rateTime". The cancel button posts "0", saves the date and dismisses without the store jump.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopRateAppBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper
import java.time.LocalDate

@SuppressLint("ViewConstructor")
class RateAppPopWindow(context: Context) : CenterPopupView(context) {

    /**
     * Stays 0 unless a rating change happened, so a cancelled popup logs a star count of 0.
     */
    private var mRating = 0
    override fun beforeDismiss() {
        ThinkUtil.postThink("android_rating_popsup_close", Pair("android_star_count", mRating))
        super.beforeDismiss()
    }

    override fun beforeShow() {
        ThinkUtil.postThink("android_rating_popsup")
        super.beforeShow()
    }

    override fun getImplLayoutId(): Int = R.layout.pop_rate_app

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopRateAppBinding>(popupImplView)
        dataBinding?.tvTitle?.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")
        dataBinding?.apply {
            mRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
                mRating = rating.toInt()
                EventBusUtil.sendEvent(MessageEvent("upRate").apply { msg = rating.toInt().toString() })
                // The comparison uses the Float: a rating of 3.5 opens Google Play (3.5 > 3), yet
                // it is logged and posted as 3.
                if (rating > 3) {
                    PhoneUtils.jumpToGooglePlay(context)
                }
                dismiss()
                // LocalDate.toString gives ISO yyyy-MM-dd text; it is written after dismiss() is
                // requested.
                SPUtils.getInstance().put("rateTime", LocalDate.now().toString())
            }
        }
        // Once laid out, give the card the measured height of the content view
        dataBinding?.let {
            it.viewContent.post {
                // The cast requires cardView's parent to be a FrameLayout; any other parent throws
                // ClassCastException.
                val params = it.cardView.layoutParams as FrameLayout.LayoutParams
                params.height = it.viewContent.height
                it.cardView.layoutParams = params
            }
        }

        dataBinding?.apply {
            cancel.throttleClicks {
                // Cancel posts the rating as "0" and stamps rateTime just as a real rating does.
                EventBusUtil.sendEvent(MessageEvent("upRate").apply { msg = 0.toString() })
                SPUtils.getInstance().put("rateTime", LocalDate.now().toString())
                dismiss()
            }
        }
    }

}
