/*
 * Shows the fixed content of pop_role_play_tips_1 in a popup anchored to a target view. The
 * binding is stored but never written to, so the layout alone decides what is shown.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopRolePlayTips1Binding
import com.lxj.xpopup.core.AttachPopupView

class RolePlayTips1PopWindow(context: Context) : AttachPopupView(context) {

    private var dataBinding: PopRolePlayTips1Binding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_role_play_tips_1
    }

    override fun onCreate() {
        super.onCreate()
        // Binding needs popupImplView, which exists only once super.onCreate has run.
        dataBinding = DataBindingUtil.bind(popupImplView)
    }
}
