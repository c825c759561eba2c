/*
 * Shows one question-and-answer result passed in through the launching intent and lets the user
 * copy or share it, with a banner view held in PermissionUtils placed in the bottom container.
 * initView must run first: it reads the result, binds the answer text and wires the click
 * handlers, each of which posts a ThinkUtil event before acting. onPause undoes the banner
 * placement once the screen is finishing.
 */
package com.ai.writingassistant.superrobot.view

import android.view.ViewGroup
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityResultDetailsBinding
import com.ai.writingassistant.superrobot.model.main.QuestionResultInfo
import com.ai.writingassistant.superrobot.utils.PermissionUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.copyText
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.share
import com.ai.writingassistant.superrobot.viewmodel.ResultDetailsViewModel
import com.selvenor.ext.throttleClicks

class ResultDetailsActivity : BaseMainActivity<ActivityResultDetailsBinding, ResultDetailsViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_result_details
    }

    private var mInfo: QuestionResultInfo? = null
    override fun initView() {
        // Move the shared banner ad from its previous container into this screen
        if (PermissionUtils.mBannerView != null) {
            // A view can have only one parent, and addView throws if the banner is still attached
            // to another screen's container.
            if (PermissionUtils.mBannerView?.parent != null) {
                (PermissionUtils.mBannerView?.parent as ViewGroup).removeAllViews()
            }
            dataBinding.flBottom.addView(PermissionUtils.mBannerView)
        }

        // VIP users get no banner
        DataCache.cacheUserInfo.observe(this) {
            // A null vip flag counts as non-VIP, so the banner stays visible.
            if (it.vip == true) {
                dataBinding.flBottom.makeGone()
            } else {
                dataBinding.flBottom.makeVisible()
            }
        }
        ThinkUtil.postThink("android_generate_output_start")
        // With no "info" extra, mInfo stays null, the answer text is empty, and copy and share
        // fall back to empty strings.
        mInfo = intent.getSerializableExtra("info") as QuestionResultInfo?
        dataBinding.tvAnswer.text = mInfo?.answer
        dataBinding.btnCopy.throttleClicks {
            ThinkUtil.postThink("android_generate_output_copy")
            copyText(this, mInfo?.answer ?: "")

        }
        dataBinding.btnShare.throttleClicks {
            ThinkUtil.postThink("android_generate_output_share")
            share(this, mInfo?.question ?: "", mInfo?.answer ?: "")
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity detaches the shared banner and posts the close event, so a
        // pause for backgrounding keeps the banner in place.
        if (isFinishing) {
            dataBinding.flBottom.removeAllViews()

            ThinkUtil.postThink("android_generate_output_close")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
