package com.ai.writingassistant.superrobot.utils

import androidx.fragment.app.FragmentActivity
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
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
     * 保存到相册前的存储权限：Android 10 起写入相册无需权限，直接 onGranted；更低版本按系统授权结果回调
     */
    fun openStorageUnder10Permission(activity: FragmentActivity, onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
            androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED) onGranted() else onDenied()
    }
}
