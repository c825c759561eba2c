/*
 * Shows a centered popup that asks for an appeal reason. Tapping appeal hands the typed text to
 * the confirm listener and then dismisses, while cancel dismisses without calling the listener.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopInputAppealReasonBinding
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener

@SuppressLint("ViewConstructor")
class InputAppealReasonPopup(
  context: Context,
  val confirmListener: OnInputConfirmListener
) : CenterPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    val dataBinding: PopInputAppealReasonBinding? = DataBindingUtil.bind(popupImplView)
    if (null != dataBinding) {
      dataBinding.tvCancel.throttleClicks {
        dismiss()
      }
      dataBinding.tvAppeal.throttleClicks {
        // The text is passed as typed, with no trimming, and an empty input is not checked or
        // blocked.
        confirmListener.onConfirm(dataBinding.reasonInput.text.toString())
        dismiss()
      }

    }
  }

  override fun getImplLayoutId(): Int = R.layout.pop_input_appeal_reason
}
