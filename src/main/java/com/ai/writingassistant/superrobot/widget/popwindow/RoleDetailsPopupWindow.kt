/*
 * A bottom sheet that shows one character's name, age and gender, description and avatar, and lets
 * the user mark the character as a favourite. The layout is bound once in onCreate and kept in
 * dataBinding, and the text fields and icons are filled from info. Tapping the favourite card does
 * not change anything itself; it only calls onConfirmListener. upCollect is the way to write a new
 * status into info and redraw the icon.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopRoleDetailsBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

@SuppressLint("ViewConstructor")
class RoleDetailsPopupWindow(
    context: Context,
    val info: ChatRoleConfigInfo.CharacterBean,
    val onConfirmListener: OnConfirmListener,
) : BottomPopupView(context) {

    private var dataBinding: PopRoleDetailsBinding? = null
    private var mBlock = false
    private var mBlur = false
    private var mClickType = 0
    override fun getImplLayoutId(): Int {
        return R.layout.pop_role_details
    }

    /**
     * Two thirds of the screen height, truncated toward zero; for example, 1920 gives 1280.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.6666667f).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binds the view inflated from getImplLayoutId; dataBinding stays null until this runs.
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            tvName.text = info.name
            // For example, age 25 and gender "Female" give "25 Y/O. Female".
            tvAgeGender.text = "${info.age} Y/O. ${info.gender}"
            tvDesc.text = info.desc
            // The favourite card is hidden when user_id is positive and shown when it is zero or
            // negative.
            if (info.user_id > 0) {
                cardCollect.makeGone()
            } else {
                cardCollect.makeVisible()
            }
            // Only the value 1 shows the filled icon; 0 or any other value shows the other one.
            if(info.favorite == 1){
                // 收藏
                ivCollect.setImageResource(R.mipmap.icon_collect_2)
            } else {
                ivCollect.setImageResource(R.mipmap.icon_collect_1)
            }

            // Rounds the avatar corners by 32 pt, converted to pixels for this screen.
            ivAvatar.setRadius(AdaptScreenUtils.pt2Px(32.0f))
            // The image is loaded as a plain bitmap and set by hand in onResourceReady, so the
            // custom target decides what reaches ivAvatar.
            Glide.with(context)
                .asBitmap()
                .load(info.header)
                .apply(
                    RequestOptions().placeholder(R.mipmap.default_bg_0).dontAnimate().centerCrop()
                )
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        ivAvatar.setImageBitmap(resource)
                    }
                })

            tvCancel.throttleClicks {
                dismiss()
            }
            // The icon is not flipped here; it changes only when upCollect is called with the new
            // status.
            cardCollect.throttleClicks {
                // 保存收藏
                onConfirmListener.onConfirm()
            }
        }
    }

    /**
     * Applies the same 1-or-other icon rule as onCreate. The write to info.favorite sits inside
     * let, so a call made before onCreate changes neither the icon nor info.
     */
    fun upCollect(status:Int){
        dataBinding?.let {
            // 修改 收藏状态
            info.favorite = status
            if(info.favorite == 1){
                // 收藏
                it.ivCollect.setImageResource(R.mipmap.icon_collect_2)
            } else {
                it.ivCollect.setImageResource(R.mipmap.icon_collect_1)
            }
        }
    }
}
