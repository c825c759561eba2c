/*
 * Runs a prize wheel. A tap checks the number in m, spins h endlessly and asks the view model for
 * a reward. When mChristmasResultInfo delivers a result, a landing angle is picked for its id and
 * a slowing spin that stops there replaces the endless one, then ChristmasActivePopupWindow is
 * shown. Rule and notice lists are filled first from the "info" intent extra and then from
 * mChristmasInfo. isShowing blocks the exit tap, the back key and new spins while a spin runs, and
 * a Timer swaps the background of g every second until onDestroy cancels it.
 */
package com.ai.writingassistant.superrobot.view

import android.view.KeyEvent
import android.view.animation.Animation
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChristmasUserAdapter
import com.ai.writingassistant.superrobot.adpter.LevelTipsAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityChristmasActiveBinding
import com.ai.writingassistant.superrobot.model.main.ChristmasInfo
import com.ai.writingassistant.superrobot.model.main.ChristmasResultInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.ChristmasActiveViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ChristmasActivePopupWindow
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

class ChristmasActiveActivity :
    BaseMainActivity<ActivityChristmasActiveBinding, ChristmasActiveViewModel>() {

    /**
     * Degrees where the next RotateAnimation starts. It grows with each spin and is reset to 0
     * only when a null result arrives.
     */
    private var mLastLocation = 0f
    /**
     * True from a spin tap until the final spin ends or a null result arrives.
     */
    private var isShowing = false
    /**
     * mRota, mInterpolator and mIsNew hold the arguments of the latest startAnimation call, so
     * onAnimationRepeat of the running endless spin can build the final spin from them.
     */
    private var mRota = 0f
    private var mIsNew = true
    private var mInterpolator: BaseInterpolator = LinearInterpolator()
    /**
     * Latest result, read when the popup texts are built after the final spin.
     */
    private var mResultInfo: ChristmasResultInfo? = null
    lateinit var mAdapter: ChristmasUserAdapter
    /** Flashes the stars once a second; cancelled when the page is destroyed. */
    private val timer = Timer()

    override fun getLayoutId(): Int {
        return R.layout.activity_christmas_active
    }

    override fun initClick() {
        super.initClick()
        dataBinding.d.throttleClicks {
            if (!isShowing) {
                finish()
            }
        }
        // Does nothing while a spin is running; otherwise it checks the number in m before
        // starting.
        dataBinding.f.throttleClicks {
            if (!isShowing) {
                ThinkUtil.postThink("android_wheel_play")
                if (dataBinding.m.text.toString().toAllInt() <= 0) {
                    toast("You have no game left")
                    return@throttleClicks
                }
                // Set before the spin starts, so exit, back and further taps are ignored until
                // onAnimationEnd or a null result clears it.
                isShowing = true
                dataBinding.e.makeGone()
                startAnimation(0f, LinearInterpolator(), true)
                viewModel.getChristmasReward()
            }
        }
        dataBinding.c.throttleClicks {
            dataBinding.l.smoothScrollTo(0, dataBinding.n.top)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).reset().transparentStatusBar().fitsSystemWindows(false).init()
        dataBinding.k.layoutManager = LinearLayoutManager(this)
        dataBinding.k.removeAllAnimation()
        dataBinding.k.isNestedScrollingEnabled = false
        val levelTipsAdapter = LevelTipsAdapter()
        levelTipsAdapter.setType(1)
        levelTipsAdapter.setHasStableIds(true)
        dataBinding.k.adapter = levelTipsAdapter

        dataBinding.j.layoutManager = LinearLayoutManager(this)
        dataBinding.j.removeAllAnimation()
        dataBinding.j.isNestedScrollingEnabled = false
        mAdapter = ChristmasUserAdapter()
        dataBinding.j.addItemDecoration(DividerItemDecoration(this, OrientationHelper.VERTICAL))
        dataBinding.j.adapter = mAdapter

        // Shared by the timer thread, which reads it, and the UI-thread callbacks, which flip it.
        var flash = 0
        val timerTask = object : TimerTask() {
            override fun run() {
                // toggle the star background every second
                if (flash == 0) {
                    ThreadUtils.runOnUiThread {
                        dataBinding.g.setBackgroundResource(R.mipmap.ic_white_star)
                        flash = 1
                    }
                } else {
                    ThreadUtils.runOnUiThread {
                        dataBinding.g.setBackgroundResource(R.mipmap.ic_yellow_star)
                        flash = 0
                    }
                }
            }
        }
        // First toggle after one second, then one every second.
        timer.schedule(timerTask, 1000, 1000)
        // Together the nine ranges cover 360 degrees in 45-degree slices centred on 0, 45, … 315.
        // The slice around 0 is split between num1List and num9List.
        val num1List = arrayListOf(0f, 22.5f)
        val num2List = arrayListOf(22.5f, 67.5f)
        val num3List = arrayListOf(67.5f, 112.5f)
        val num4List = arrayListOf(112.5f, 157.5f)
        val num5List = arrayListOf(157.5f, 202.5f)
        val num6List = arrayListOf(202.5f, 247.5f)
        val num7List = arrayListOf(247.5f, 292.5f)
        val num8List = arrayListOf(292.5f, 337.5f)
        val num9List = arrayListOf(337.5f, 360.0f)
        // The extra renders rules, notices and the number in m at once; getChristmasInfo then
        // refreshes them through the observer, which repeats the same steps.
        if (intent.getSerializableExtra("info") != null) {
            val info = intent.getSerializableExtra("info") as ChristmasInfo
            val rule = info.rule
            if (!rule.isNullOrEmpty()) {
                levelTipsAdapter.setNewInstance(rule.toMutableList())
            }
            val notice = info.notice
            if (!notice.isNullOrEmpty()) {
                dataBinding.j.stop()
                mAdapter.setNewInstance(notice.toMutableList())
                // start() is called on j only when there are more than three notices; otherwise
                // stop().
                if (notice.size > 3) {
                    dataBinding.j.start()
                } else {
                    dataBinding.j.stop()
                }
            }
            dataBinding.m.text = info.count.toString()
        }
        viewModel.getChristmasInfo()
        viewModel.mChristmasInfo.observe(this) {
            if (it != null) {
                val rule = it.rule
                if (!rule.isNullOrEmpty()) {
                    levelTipsAdapter.setNewInstance(rule.toMutableList())
                }
                val notice = it.notice
                if (!notice.isNullOrEmpty()) {
                    dataBinding.j.stop()
                    mAdapter.setNewInstance(notice.toMutableList())
                    if (notice.size > 3) {
                        dataBinding.j.start()
                    } else {
                        dataBinding.j.stop()
                    }
                }
                dataBinding.m.text = it.count.toString()
            }
        }
        viewModel.mChristmasResultInfo.observe(this) {
            if (it != null) {
                mResultInfo = it
                // Each id offers landing angles in two or three slices. Id 0 uses the slices at 0
                // and 180, id 1 those at 45 and 225, ids 2 and 3 those at 90 and 270, and id 4
                // those at 135 and 315. Bounds are truncated by toLong and nextLong excludes its
                // upper bound, so for id 1 the first pick is 23..65. Any other id gives null and
                // no final spin.
                val rotas = when (it.id) {
                    0 -> {
                        listOf(
                            Random.nextLong(
                                num1List[0].toLong(),
                                num1List[1].toLong() - 1
                            ),
                            Random.nextLong(num5List[0].toLong() + 1, num5List[1].toLong() - 1),
                            Random.nextLong(num9List[0].toLong() + 1, num9List[1].toLong())
                        )
                    }

                    1 -> {
                        listOf(
                            Random.nextLong(num2List[0].toLong() + 1, num2List[1].toLong() - 1),
                            Random.nextLong(num6List[0].toLong() + 1, num6List[1].toLong())
                        )
                    }

                    2 -> {
                        listOf(
                            Random.nextLong(num3List[0].toLong() + 1, num3List[1].toLong() - 1),
                            Random.nextLong(num7List[0].toLong() + 1, num7List[1].toLong())
                        )
                    }

                    3 -> {
                        listOf(
                            Random.nextLong(num3List[0].toLong() + 1, num3List[1].toLong() - 1),
                            Random.nextLong(num7List[0].toLong() + 1, num7List[1].toLong())
                        )
                    }

                    4 -> {
                        listOf(
                            Random.nextLong(num4List[0].toLong() + 1, num4List[1].toLong() - 1),
                            Random.nextLong(num8List[0].toLong() + 1, num8List[1].toLong())
                        )
                    }

                    else -> null
                }
                if (rotas != null) {
                    // Example: n is 45. A pick of 30 gives (360 − 30) % 45 = 15 and p = 30. Since
                    // 30 > 22.5, e is turned by 45 − 30 = 15, and the wheel is asked to end 330
                    // degrees past a whole turn.
                    val num = Random.nextInt(0, rotas.size)
                    val n = 1f / 8 * 360
                    val p = n - (360 - rotas[num]) % n
                    dataBinding.e.rotation = if (p > n / 2) n - p else -p
                    startAnimation(360 - rotas[num].toFloat(), DecelerateInterpolator(), true)
                }
                dataBinding.m.text = it.count.toString()
            } else {
                // A null result stops the spin and resets the start angle, so the next tap spins
                // from zero.
                mLastLocation = 0f
                isShowing = false
                dataBinding.h.clearAnimation()
            }
        }
    }

    /**
     * With r = 0, it builds an endless linear spin. With r > 0 and isNew true, it only stores r,
     * the interpolator and the flag. The next repeat of the endless spin then calls back with
     * isNew false, and that call builds the final spin that stops at r.
     */
    private fun startAnimation(r: Float, interpolator: BaseInterpolator, isNew: Boolean) {
        mRota = r
        mInterpolator = interpolator
        mIsNew = isNew
        if (r <= 0 || !isNew) {
            var endlessCycles = 0
            // First spin: mLastLocation is 0, so rota is 1440 and the animation runs 0 → 1800.
            // Final spin after the endless one (mLastLocation 1440): 1440 % 360 = 0, so rota = 360
            // + 1440 + 1080 = 2880 and, with r = 330, the end is 3210.
            val rota = if (mLastLocation > 0) (360 - (mLastLocation % 360)) + mLastLocation + 1080f
            else 360f * 4
            val animation = RotateAnimation(
                mLastLocation,
                rota + if (r == 0f) 360 + r else r,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            // Stores the end angle, so a later spin starts where this one stopped.
            mLastLocation = rota + r
            // Example: r = 330 gives 5000 × 330/360 ≈ 4583, plus 5000, which is 9583 ms. The
            // endless spin takes 4000 ms per turn.
            animation.duration = if (r == 0f) 4000L else (5000 * (r / 360)).toLong() + 5000L
            animation.fillAfter = true
            animation.isFillEnabled = true
            animation.fillBefore = false
            // ZORDER_NORMAL is 0, so the final spin plays once.
            animation.repeatCount = if (r == 0f) RotateAnimation.INFINITE else RotateAnimation.ZORDER_NORMAL
            animation.interpolator = mInterpolator
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                    // Each endless cycle restarts at its start angle, so adding one full turn per
                    // counted cycle keeps mLastLocation a multiple of 360 and the final spin
                    // starts without a jump.
                    if (mIsNew && mRota > 0) {
                        // add the full turns already made, then spin to the result
                        mLastLocation += endlessCycles * 360
                        startAnimation(mRota, mInterpolator, false)
                    } else {
                        endlessCycles++
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                    isShowing = true
                }

                // isNew is the value captured when this animation was built. The endless spin also
                // ends when the final spin replaces it on h, but it carries true, so only the
                // final spin shows the popup.
                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束
                    if (!isNew) {
                        // Id 0, or a reward of 0 or less, gives the "Opps！" title and the
                        // play-again text. A positive reward gives an empty title and the token
                        // message.
                        XPopup.Builder(this@ChristmasActiveActivity).dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                            .isLightNavigationBar(true)
                            .asCustom(
                                ChristmasActivePopupWindow(
                                    this@ChristmasActiveActivity,
                                    mResultInfo?.id ?: 0, mResultInfo?.reward ?: 0,
                                    if (mResultInfo?.id == 0) {
                                        "Opps！"
                                    } else {
                                        if ((mResultInfo?.reward ?: 0) > 0) {
                                            ""
                                        } else {
                                            "Opps！"
                                        }
                                    },
                                    if (mResultInfo?.id == 0) {
                                        "you got another chance to play again"
                                    } else {
                                        if ((mResultInfo?.reward ?: 0) > 0) {
                                            "Congratulations on getting ${mResultInfo?.reward ?: 0} Tokens"
                                        } else {
                                            "you got another chance to play again"
                                        }
                                    },
                                    {
                                    },
                                    {
                                        // Repeats the spin-tap steps for the popup's second
                                        // action, including the check on m.
                                        if (dataBinding.m.text.toString().toAllInt() <= 0) {
                                            toast("You have no game left")
                                            return@ChristmasActivePopupWindow
                                        }
                                        isShowing = true
                                        dataBinding.e.makeGone()
                                        startAnimation(0f, LinearInterpolator(), true)
                                        viewModel.getChristmasReward()
                                    })
                            )
                            .show()
                        // Runs straight after show(), not after the popup is dismissed.
                        ThinkUtil.postThink("android_wheel_reward_popup")
                        dataBinding.e.makeVisible()
                        isShowing = false
                        // Info is fetched again only for ids above 0; id 0 leaves the lists and
                        // the number in m as the result set them.
                        if ((mResultInfo?.id ?: 0) > 0) {
                            viewModel.getChristmasInfo()
                        }
                    }
                }

            })
            dataBinding.h.startAnimation(animation)
        }

    }

    /**
     * Back is always consumed, but it closes the page only when no spin is running.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!isShowing) {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, the timer thread would keep posting background changes after the
        // page is gone.
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Sends the close event only when the page is really leaving, not when it is paused behind
        // another screen.
        if (isFinishing) {
            ThinkUtil.postThink("android_wheel_close")
        }
    }

}
