package com.ai.writingassistant.superrobot.utils

import androidx.fragment.app.FragmentActivity
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.SettingPopWindow
import com.lxj.xpopup.XPopup

object PopUtils {

    /**
     * 全局共用的加载弹窗，dismissLoading 关闭
     */
    private var loadingPop: LoadingPopWindow? = null

    fun showLoadingPop(activity: FragmentActivity) {
        loadingPop?.dismiss()
        loadingPop = XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isLightNavigationBar(true)
            .asCustom(LoadingPopWindow(activity, "")) as LoadingPopWindow
        loadingPop?.show()
    }

    fun showLoading(activity: FragmentActivity) = showLoadingPop(activity)

    fun dismissLoading() {
        loadingPop?.dismiss()
        loadingPop = null
    }

    /**
     * 标题栏的设置弹窗
     */
    fun showSettingPop(activity: FragmentActivity) {
        XPopup.Builder(activity).asCustom(SettingPopWindow(activity)).show()
    }
}
