/*
 * Shows a download progress popup for total images, driven by two live values that the host
 * updates. Per-image progress in currProgressList feeds an averaged bar, held at 99 at most, and
 * currNumber counts finished images. When that count reaches total, the popup fills the bar,
 * toasts a result built from failNumber and dismisses itself.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopDownloadImagesBinding
import com.selvenor.base.BaseViewModelActivity
import com.selvenor.ext.setVisible
import com.selvenor.ext.toast
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper

@SuppressLint("ViewConstructor")
class DownloadImagesPopWindow(context: Context, val total: Int = 1) : CenterPopupView(context) {
    private var dataBinding: PopDownloadImagesBinding? = null
    /**
     * Live data for multiple progress bars
     */
    var currProgressList = MutableLiveData<MutableList<Int>>()
    var currNumber = MutableLiveData<Int>()
    /**
     * Read only when currNumber reaches total, so failures must be counted before the final count
     * is posted.
     */
    var failNumber = 0

    /**
     * Running sum, reset on every list emission before adding.
     */
    private var mCurrProgress: Int = 0
    override fun getImplLayoutId(): Int {
        return R.layout.pop_download_images
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().setFont(popupImplView, "arial.ttf")
        // Fresh instance here; the observer and the zero-filled seed below share it, so per-image
        // progress has to be posted after onCreate.
        currProgressList = MutableLiveData()
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            //top
            (flCentent.layoutParams as RelativeLayout.LayoutParams).topMargin = BarUtils.getStatusBarHeight()
            tvTotal.text = "${currNumber.value ?: 0}/${(total)}"
            ivLoading.setVisible(false)
            //progress
            (activity as BaseViewModelActivity<*, *>).let {
                currNumber.observe(it, Observer {
                    tvTotal.text = "$it/${(total)}"
                    if (it == total) {
                        pbDownloadQuestions.setProgress(100)
                        if (failNumber == 0){
                            context.getString(R.string.download_success_string).toast("success")
                        } else {
                            // For total 3 and failNumber 1 the toast reads "2 images download
                            // success, 1 image download failed"; a single failed image gives just
                            // "download failed".
                            if (total > 1) {
                                ((total - failNumber).toString() + " ${if(total - failNumber > 1) "images" else "image"} download success, " + failNumber + " ${if(failNumber <= 1) "image" else "images"} download failed").toast()
                            } else {
                                "download failed".toast()
                            }
                        }
                        dismiss()
                    }

                })
            }
            (activity as BaseViewModelActivity<*, *>).let {
                currProgressList.observe(it, Observer { safeValue ->
                    mCurrProgress = 0
                    safeValue.forEach {
                        mCurrProgress += it
                    }
                    // Integer average: with total 3 and entries [100, 50, 20], 170 / 3 gives 56.
                    // The bar is held at 99 until completion sets 100.
                    if (mCurrProgress / total >= 99){
                        pbDownloadQuestions.setProgress(99)
                    } else {
                        pbDownloadQuestions.setProgress(mCurrProgress / total)
                    }
                })
            }

            // Seeds one zero slot per image so the bar starts at 0.
            val list = mutableListOf<Int>()
            for (i in 0 until total) {
                list.add(0)
            }
            currProgressList.value = list
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

}
