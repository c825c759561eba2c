/*
 * Shows a centered tips popup whose title and body are set from string resources once the layout
 * is bound. The close card calls the optional cancel listener and then dismisses.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopLineProDrawTipsBinding
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class LineProDrawTipsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?,
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val dataBinding: PopLineProDrawTipsBinding? = DataBindingUtil.bind(popupImplView)
        if (null != dataBinding) {
            // The text is read through StringUtils.getString by resource id, so wording changes
            // belong in the string resources rather than here.
            dataBinding.tvTitle.text = StringUtils.getString(R.string.linedraw_pro)
            dataBinding.tvContent.text = StringUtils.getString(R.string.lineDrawPopText)

            dataBinding.cardClose.throttleClicks {
                // A null listener leaves only the dismiss.
                cancelListener?.onCancel()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_line_pro_draw_tips
}
