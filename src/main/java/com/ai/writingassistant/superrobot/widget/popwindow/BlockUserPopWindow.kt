/*
 * Shows a centered confirmation dialog for blocking or unblocking the user in userInfo, and `type`
 * decides which. A value of 0 builds a block prompt with four tip rows; any other value builds an
 * unblock prompt with one paragraph. All setup happens in onCreate through the data binding of the
 * inflated layout: the texts, the VIP badge, the level logo and the avatar, which Glide loads and
 * rescales before display. Closing the card reports to cancelListener and always dismisses. The
 * action button reports to confirmListener and dismisses only when the popup's autoDismiss setting
 * allows it.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.BlockUserTipsAdapter
import com.ai.writingassistant.superrobot.databinding.PopBlockUserBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes listeners and a
 * user instead of the standard view constructor signatures that XML inflation needs.
 */
@SuppressLint("ViewConstructor")
class BlockUserPopWindow(
    context: Context,
    val confirmListener: OnConfirmListener?,
    val cancelListener: OnCancelListener?,
    val userInfo: UserInfo,
    val type: Int = 0
) :
    CenterPopupView(context) {


    /**
     * This is the layout the base popup inflates into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_block_user
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // The font is applied to the whole inflated view tree; if bind returns null, the font is
        // still applied but nothing else below is configured.
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        DataBindingUtil.bind<PopBlockUserBinding>(popupImplView)?.apply {
            // Only 0 selects the block prompt; every other value falls through to the unblock
            // branch.
            if (type == 0) {
                tvContent.makeGone()
                rvBody.makeVisible()
                val adapter = BlockUserTipsAdapter()
                rvBody.layoutManager = LinearLayoutManager(context)
                rvBody.adapter = adapter
                // Four fixed tip rows are added in display order, and only the second one embeds
                // the nickname.
                adapter.addData(
                    SimpleInfo(
                        "1",
                        "They won't be able to comment you or find your profile or content on Art Zone.",
                        0
                    )
                )
                adapter.addData(
                    SimpleInfo(
                        "2",
                        "You won't be able to find any content about ${userInfo.nickname} on Art Zone.",
                        0
                    )
                )
                adapter.addData(SimpleInfo("3", "They won't be notified that you blocked them.", 0))
                adapter.addData(SimpleInfo("4", "You can unblock them anytime in your profile.", 0))
                actionText.text = "Block ${userInfo.nickname} ?"
                // The action button keeps the same click handler in both modes; only its label,
                // background and text colour differ between the branches.
                tvCommit.text = StringUtils.getString(R.string.cancel)
                tvCommit.setBackgroundResource(R.drawable.black_r20_bg)
                tvCommit.setTextColorRes(R.color.color_222222)
            } else {
                tvContent.makeVisible()
                rvBody.makeGone()
                tvContent.text =
                    "${userInfo.nickname} will now be able to see your posts, follow and comment you on Art Zone.They won't be notified that you unblocked them."
                actionText.text = "Unblock ${userInfo.nickname} ?"
                tvCommit.text = StringUtils.getString(R.string.unblock)
                tvCommit.setBackgroundResource(R.drawable.red_r20_bg)
                tvCommit.setTextColorRes(R.color.color_EA4335)
            }

            // Comparing with true hides the badge when vip is null as well as when it is false.
            if (userInfo.vip == true) {
                ivPlusHead.makeVisible()
            } else {
                ivPlusHead.makeGone()
            }

            if (userInfo.show_level?.isNotEmpty() == true) {
                ivLevelLogo.setUserLevelLogo(
                    userInfo.show_level.toAllInt(),
                    userInfo.level.toAllInt()
                )
            } else {
                ivLevelLogo.setUserLevelLogo(
                    userInfo.show_level.toAllInt(),
                    userInfo.level.toAllInt()
                )
            }

            //先加载原图，然后按原图比例以512的宽度重新设置bitmap
            Glide.with(context).asBitmap().load(userInfo.header ?: "")
                .apply(RequestOptions().placeholder(R.mipmap.bg_popup_avatar).dontAnimate().centerCrop())
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // This keeps the aspect ratio at a fixed width of 512, and the float
                        // conversion avoids integer division, which would give 0 for any landscape
                        // image. For example, a 1024x768 avatar gives 768 / 1024f = 0.75, and 0.75
                        // times 512 = 384, so the result is 512x384.
                        val bitmap = ImageUtils.compressByScale(
                            resource, 512,
                            (resource.height / resource.width.toFloat() * 512).toInt()
                        )
                        firstIcon.setImageBitmap(bitmap)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // When the load fails, the avatar shows the same image used as the
                        // placeholder.
                        firstIcon.setImageResource(R.mipmap.bg_popup_avatar)
                    }
                })

            // Closing always dismisses, after notifying cancelListener if one was given.
            cardClose.throttleClicks {
                cancelListener?.onCancel()
                dismiss()
            }

            tvCommit.throttleClicks {
                confirmListener?.onConfirm()
                // Because dismissal depends on the autoDismiss setting, a caller that turns it off
                // keeps the dialog open after confirming and must close it itself.
                if (popupInfo.autoDismiss) {
                    dismiss()
                }
            }

        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }


}
