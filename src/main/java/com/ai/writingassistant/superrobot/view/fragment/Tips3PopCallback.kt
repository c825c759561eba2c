/*
 * XPopup callback whose only override, onDismiss, just defers to SimpleCallback, adding no
 * behaviour.
 */
package com.ai.writingassistant.superrobot.view.fragment

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class Tips3PopCallback : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
    }
}
