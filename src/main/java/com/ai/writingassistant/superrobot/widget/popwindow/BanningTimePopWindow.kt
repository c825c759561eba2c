/*
 * Centered popup that tells a user about a ban, with its text chosen by
 * mUserInfo.art_zone_limit_count. For counts 1 and 2 it shows a remaining-time label and starts a
 * java.util.Timer that counts seconds down from art_zone_limit_time, posting each update to the
 * main thread. The contact link opens an email, the commit button dismisses the popup, and
 * beforeDismiss cancels the timer so ticks stop with the popup.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopBanningTimeBinding
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import java.util.Timer
import java.util.TimerTask

/**
 * Description: 禁言时间
 */
class BanningTimePopWindow(
    context: Context,
    val mUserInfo: UserInfo,
    val confirmListener: OnInputConfirmListener?,
) : CenterPopupView(
    context
) {
    private var dataBinding: PopBanningTimeBinding? = null
    /**
     * Holds the running countdown; it is replaced on each startTime call and cancelled when it
     * reaches zero or on dismiss.
     */
    private var timer: Timer? = null

    override fun getImplLayoutId() = R.layout.pop_banning_time

    override fun onCreate() {
        super.onCreate()
        dataBinding =
            DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            //当前是第几次禁言
            when (mUserInfo.art_zone_limit_count) {
                // Count 0 keeps the layout's default texts and starts no timer; counts of 3 or
                // more, and negative counts, fall to else with the time label hidden.
                0 -> {
                }
                1 -> {
                    tvTime.makeVisible()
                    thirdText.text = StringUtils.getString(R.string.you_have_banned_twice)
                    startTime(mUserInfo)
                }
                2 -> {
                    tvTime.makeVisible()
                    thirdText.text = StringUtils.getString(R.string.you_have_banned_three)
                    startTime(mUserInfo)
                }
                else -> {
                    tvTime.makeGone()
                    thirdText.text = StringUtils.getString(R.string.you_have_banned_many)
                }
            }
            tvContactUs.throttleClicks {
                NetUtils.sendEmail(context, StringUtils.getString(R.string.send_contact_string))
            }
            tvCommit.throttleClicks {
                dismiss()
            }
        }


    }

    /**
     * 计时
     */
    private fun startTime(mUserInfo: UserInfo) {
        dataBinding?.apply {
            // Seconds left are art_zone_limit_time minus the current epoch second; for example,
            // 1000090 - 1000000 gives 90.
            var times =
                mUserInfo.art_zone_limit_time - (System.currentTimeMillis() / 1000)
            val arrayList = TimeUtils.secondChangeTime(times)
            // Shows the first four entries of the split right away, before the first tick.
            tvTime.text =
                "${arrayList[0]}:${arrayList[1]}:${arrayList[2]}:${arrayList[3]}"
            // Cancels any earlier timer so that task stops ticking before a new one starts.
            if (timer != null) {
                timer?.cancel()
            }
            timer = Timer()
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread, so the label update is posted to the main looper.
                    times--
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        val strings = TimeUtils.secondChangeTime(times)
                        tvTime.text = "${strings[0]}:${strings[1]}:${strings[2]}:${strings[3]}"
                    }
                    if (times <= 0) {
                        timer?.cancel()
                    }
                }
            }
            // The first tick comes after one second, then one every second.
            timer?.schedule(timerTask, 1000, 1000)
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        timer?.cancel()
    }

}
