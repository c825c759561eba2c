/*
 * Builds a centered, lightly dimmed loading dialog and drives its frame animation through shared
 * companion state. create inflates the layout, keeps the dialog and the background
 * AnimationDrawable of its iv_loading image, and returns the dialog. showLoading and hideLoading
 * only start or stop that stored animation and do nothing before create has run. Each create call
 * replaces the stored pair, so later calls act on the newest dialog.
 */
package com.selvenor.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.selvenor.R

open class LoadingDialog private constructor(context: Context, theme: Int) :
    Dialog(context, theme) {

    companion object {

        private lateinit var mDialog: LoadingDialog
        private var animDrawable: AnimationDrawable? = null

        /**
         * 开启loading动画
         */
        fun showLoading() {
            if (animDrawable == null) {
                return
            }
            animDrawable!!.start()
        }

        /**
         * 创建loading对象
         */
        fun create(context:Context):LoadingDialog{
            mDialog = LoadingDialog(context, R.style.LightProgressDialog)
            mDialog.setContentView(R.layout.progress_dialog)
            mDialog.setCancelable(true)
            mDialog.setCanceledOnTouchOutside(false)

            mDialog.window!!.attributes.gravity = Gravity.CENTER
            val lp: WindowManager.LayoutParams = mDialog.window!!.attributes
            lp.dimAmount = 0.2f
            mDialog.window!!.attributes = lp
            val loadingImage = mDialog.findViewById(R.id.iv_loading) as ImageView
            // The cast throws unless the image background is an AnimationDrawable.
            animDrawable = loadingImage.background as AnimationDrawable

            return mDialog
        }


        /**
         * 停止loading动画
         */
        fun hideLoading() {
            if (animDrawable == null) {
                return
            }
            animDrawable!!.stop()
        }
    }


}
