package com.ai.writingassistant.superrobot.view.fragment

import com.lxj.xpopup.core.BasePopupView
import g5.i_2

/**
 * Overrides onDismiss only to call super, adding no behaviour.
 */
class Tips3PopCallback : i_2() {
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
    }
}
