/*
 * Shows the shared loading popup and the settings popup through XPopup, and runs callbacks after
 * runtime permission requests made with the utilcode PermissionUtils. The loading popup is one
 * object for the whole app: showLoadingPop replaces any open one and only dismissLoading closes
 * it, so every show needs a matching dismiss. The permission helpers choose permissions by Android
 * version and route a denial to onDenied, which only openStorageUnder10Permission lets the caller
 * set.
 */
package com.ai.writingassistant.superrobot.utils

import android.Manifest
import android.os.Build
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
        // Closes a popup left from an earlier show, so two loading popups do not stack.
        loadingPop?.dismiss()
        // Back presses and outside taps are disabled, so the popup stays until dismissLoading.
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

    /**
     * 先取得权限再执行 onGranted；拒绝时执行 onDenied
     */
    private fun requestPermissions(permissions: Array<String>, onDenied: () -> Unit, onGranted: () -> Unit) {
        com.blankj.utilcode.util.PermissionUtils.permission(*permissions)
            .callback(object : com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
                override fun onGranted() = onGranted()
                override fun onDenied() = onDenied()
            }).request()
    }

    /**
     * 拍照：相机（Android 10 以下另需存储）权限
     */
    fun openCameraStoragePermission(activity: FragmentActivity, onGranted: () -> Unit) =
        requestPermissions(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else arrayOf(Manifest.permission.CAMERA), {}, onGranted
        )

    /**
     * 相册：读取图片权限
     */
    fun openPhotoPermission(activity: FragmentActivity, onGranted: () -> Unit) =
        requestPermissions(
            arrayOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE),
            {}, onGranted
        )

    /**
     * 保存图片：仅 Android 10 以下需要存储权限
     */
    fun openStorageUnder10Permission(activity: FragmentActivity, onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        // From Android 10 on, saving needs no storage permission, so onGranted runs at once and
        // onDenied is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), onDenied, onGranted)
        }
    }
}
