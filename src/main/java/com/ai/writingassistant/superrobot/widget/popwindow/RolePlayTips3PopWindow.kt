/*
 * Shows the fixed content of pop_role_play_tips_3 beside a target view, using horizontal attach
 * placement. The binding is stored, but no field is set on it afterwards.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopRolePlayTips3Binding
import com.lxj.xpopup.core.HorizontalAttachPopupView

class RolePlayTips3PopWindow(context: Context) : HorizontalAttachPopupView(context) {

    private var dataBinding: PopRolePlayTips3Binding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_role_play_tips_3
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is ready only after super.onCreate, so the binding must follow it.
        dataBinding = DataBindingUtil.bind(popupImplView)
    }
}
