/*
 * Presents a centered first-reward popup with a receive card that opens WalletActivity and a close
 * card. Both cards end in dismiss(). XPopup runs beforeDismiss on every dismissal, and
 * beforeDismiss posts a close event to ThinkUtil.postThink. So the receive path posts its receive
 * event first and then the close event. Once the layout is measured, the reward frame's height is
 * set to the anchor view's height.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopFirstGoFreeCoinBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class FirstGoFreeCoinPopWindow(
    context: Context,
) : CenterPopupView(context) {

    private var mRating: Int = 0

    override fun getImplLayoutId(): Int = R.layout.pop_first_go_free_coin
    override fun beforeShow() {
        super.beforeShow()
    }

    override fun beforeDismiss() {
        ThinkUtil.postThink("android_firstreward_popsup_close")
        super.beforeDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val dataBinding = DataBindingUtil.bind<PopFirstGoFreeCoinBinding>(popupImplView)

        // once laid out, give the reward frame the anchor view's height
        dataBinding?.heightAnchor?.post {
            // The cast requires rewardFrame's parent to be a FrameLayout; any other parent throws
            // ClassCastException. The height is read inside post so it is the measured value, not
            // 0 from before layout.
            val frameParams = dataBinding.rewardFrame.layoutParams as FrameLayout.LayoutParams
            frameParams.height = dataBinding.heightAnchor.height
            dataBinding.rewardFrame.layoutParams = frameParams
        }

        dataBinding?.receiveCard?.throttleClicks {
            ThinkUtil.postThink("android_firstreward_popsup_receive")
            Internals.internalStartActivity(context, WalletActivity::class.java, emptyArray())
            dismiss()
        }

        dataBinding?.closeCard?.throttleClicks {
            dismiss()
        }
    }

}
