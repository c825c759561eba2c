package com.selvenor.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

/**
 * 不泄漏宿主 DialogFragment 的 Dialog：取消、关闭监听在消息池里可能比对话框活得更久，
 * 设置宿主后这些监听只以弱引用保存
 */
class NoLeakDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var hostFragmentReference: WeakReference<DialogFragment>? = null

    fun setHostFragmentReference(fragment: DialogFragment) {
        hostFragmentReference = WeakReference(fragment)
    }

    /**
     * With a host set, the listener is held weakly: the host keeps its own listeners alive for
     * as long as it lives.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        if (hostFragmentReference == null || listener == null) {
            super.setOnCancelListener(listener)
            return
        }
        val weakListener = WeakReference(listener)
        super.setOnCancelListener { weakListener.get()?.onCancel(it) }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (hostFragmentReference == null || listener == null) {
            super.setOnDismissListener(listener)
            return
        }
        val weakListener = WeakReference(listener)
        super.setOnDismissListener { weakListener.get()?.onDismiss(it) }
    }
}
