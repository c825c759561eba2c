/*
 * Shows a bottom sheet offering three picture sources and reports the user's pick to the confirm
 * listener as a code string, or reports a cancel to the cancel listener. The base popup inflates
 * the layout named by getImplLayoutId, then onCreate binds it, sets the cancel font and wires each
 * card so that a tap sends its code and closes the sheet.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.DialogChoiceRolePicBinding
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener

@SuppressLint("ViewConstructor")
class ChoiceRolePicPopWindow(context: Context, val confirmListener: OnInputConfirmListener?, val cancelListener: OnCancelListener?) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choice_role_pic
    }

    override fun onCreate() {
        super.onCreate()
        // Bind yields null when the inflated layout has no data binding; then no font or click
        // handler is set.
        val dataBinding: DialogChoiceRolePicBinding? = DataBindingUtil.bind(popupImplView);
        if (dataBinding !== null) {
            dataBinding.tvCancel.typeface =
                Typeface.createFromAsset(context.assets, "ArialBold.ttf")
            // Cancel notifies the listener before dismissing; both listeners are nullable, so with
            // a null listener the tap still closes the sheet.
            dataBinding.tvCancel.throttleClicks {
                cancelListener?.onCancel()
                dismiss()
            }
            // Picture source codes: "1" camera, "2" album, "3" history
            dataBinding.cardCamera.throttleClicks {
                confirmListener?.onConfirm("1")
                dismiss()
            }
            dataBinding.cardAlbum.throttleClicks {
                confirmListener?.onConfirm("2")
                dismiss()
            }
            dataBinding.cardHistory.throttleClicks {
                confirmListener?.onConfirm("3")
                dismiss()
            }
        }
    }
}
