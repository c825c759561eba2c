/*
 * Shows a centered tips popup and reports its lifecycle to ThinkUtil.postThink. doAfterShow posts
 * a shown event and beforeDismiss posts a close event. Each hook picks the pro or standard event
 * name from DataCache.isMainImagePro at the moment it runs. The close card calls the optional
 * cancel listener and then dismisses.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.PopImageLoraTipsBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class ImageLoraTipsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?,
    var isPro: Boolean = false
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_image_lora_tips

    override fun beforeDismiss() {
        super.beforeDismiss()
        // super runs first here, so the event is posted after XPopup's own pre-dismiss work. The
        // pro flag is read again from DataCache instead of being taken from isPro.
        if (DataCache.isMainImagePro){
            ThinkUtil.postThink("android_image_pro_lora_popsup_close")
        }else{
            ThinkUtil.postThink("android_image_lora_popsup_close")
        }

    }

    override fun doAfterShow() {
        super.doAfterShow()
        if (DataCache.isMainImagePro){
            ThinkUtil.postThink("android_image_pro_lora_popsup")
        }else{
            ThinkUtil.postThink("android_image_lora_popsup")
        }
    }

    override fun onCreate() {
        super.onCreate()
        val dataBinding = DataBindingUtil.bind<PopImageLoraTipsBinding>(popupImplView)
        dataBinding?.apply {
            // Overwrites the isPro value the constructor received, so after onCreate it holds
            // DataCache.isMainImagePro as it was at creation time.
            isPro = DataCache.isMainImagePro
            cardClose.throttleClicks {
                cancelListener?.onCancel()
                dismiss()
            }
        }
    }
}
