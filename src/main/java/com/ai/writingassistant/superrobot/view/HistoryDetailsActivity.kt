/*
 * Shows one saved history entry, received as a serialized HistoryInfo in the "info" intent extra,
 * and binds it to the layout. The title button asks for confirmation before deleting the entry
 * through the view model, and a successful delete closes the screen. The copy and share buttons
 * pass on the entry's text, and each user action is also reported through ThinkUtil. A banner view
 * held in PermissionUtils is shown at the bottom and hidden for VIP users.
 */
package com.ai.writingassistant.superrobot.view

import android.view.ViewGroup
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.HistoryInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.utils.copyText
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.PermissionUtils
import com.ai.writingassistant.superrobot.utils.share
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.viewmodel.HistoryDetailsViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.ai.writingassistant.superrobot.databinding.ActivityHistoryDetailsBinding
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class HistoryDetailsActivity : BaseMainActivity<ActivityHistoryDetailsBinding, HistoryDetailsViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_history_details
    }

    private lateinit var mInfo: HistoryInfo
    override fun initView() {
        // Move the shared banner ad from its previous container into this screen
        if (PermissionUtils.mBannerView!=null){
            dataBinding.flBottom.removeAllViews()
            // A view can have only one parent, so addView would fail while the banner is still
            // attached elsewhere. Clearing the old parent removes all of that container's
            // children, not only the banner.
            if (PermissionUtils.mBannerView?.parent!=null){
                (PermissionUtils.mBannerView?.parent as ViewGroup).removeAllViews()
            }
            dataBinding.flBottom.addView(PermissionUtils.mBannerView)
        }

        // Only vip == true hides the container; false or null shows it, and the result is updated
        // on every change to the cached user.
        DataCache.cacheUserInfo.observe(this) {
            if (it.vip == true) {
                dataBinding.flBottom.makeGone()
            } else {
                dataBinding.flBottom.makeVisible()
            }
        }
        // This must run before any click can fire, because the lambdas below read mInfo. The cast
        // throws if the extra is missing or is not a HistoryInfo.
        mInfo = intent.getSerializableExtra("info") as HistoryInfo
        titleBinding.ivSaveBaseTitle.setImageResource(R.mipmap.title_delete)
        titleBinding.rlSaveBaseTitle.throttleClicks {
            val builder =
                XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
            builder.asCustom(
                ConfirmSurePopWindow(
                    this,
                    OnConfirmListener {
                        ThinkUtil.postThink("android_history_delete_popsup_yes")
                        // A null id is sent as an empty string rather than skipping the request.
                        viewModel.deleteQuestion(PostDeleteQuestionInfo(mInfo.id ?: ""))
                    },
                    OnCancelListener {
                        ThinkUtil.postThink("android_history_delete_popsup_no")
                    },
                    getString(R.string.delete_sure_title_string),
                    getString(R.string.delete_sure_content_string)
                )
            ).show()
        }
        viewModel.isDeleteSuccess.observe(this) {
            // A false result leaves the screen open without a message.
            if (it) {
                DataCache.changeHistory = true
                toast(getString(R.string.delete_succe_string), "success")
                finish()
            }
        }
        dataBinding.btnCopy.throttleClicks {
            ThinkUtil.postThink("android_generate_output_copy")
            // A null answer copies an empty string, and share likewise falls back to empty
            // strings.
            copyText(this, mInfo.answer ?: "")
        }
        dataBinding.btnShare.throttleClicks {
            ThinkUtil.postThink("android_generate_output_share")
            share(this, mInfo.question ?: "", mInfo.answer ?: "")
        }
        dataBinding.historyInfo = mInfo
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing){
            // Detaching the banner only when closing leaves it free to be moved into another
            // screen, while a plain pause keeps it shown.
            dataBinding.flBottom.removeAllViews()
        }
    }
}
