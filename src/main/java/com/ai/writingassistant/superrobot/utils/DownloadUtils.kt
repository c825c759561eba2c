/*
 * Downloads a list of images with Glide, watermarks them for users without VIP, and saves each one
 * to the photo album as JPEG while a DownloadImagesPopWindow shows progress. downloadMoreImages
 * opens the popup and resets its per-URL progress list and counters. It then asks for storage
 * permission and, once that is granted, starts one downLoadImage per URL. Each downLoadImage
 * writes its percentage into its own slot of currProgressList. Every finished download, whether it
 * failed or was saved, adds one to currNumber, and failures also add one to failNumber.
 */
package com.ai.writingassistant.superrobot.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.widget.popwindow.DownloadImagesPopWindow
import com.selvenor.grogress.GlideProgressListener
import com.selvenor.grogress.loadWithProgressCustomKey
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import java.io.File

object DownloadUtils {

    fun downloadMoreImages(context: Context, activity:FragmentActivity,urls: List<String>, isPro: Boolean) {
        // The popup cannot be closed by back press or by touching outside it, and it is destroyed
        // when dismissed.
        val loadingPop = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .isLightNavigationBar(true)
            .asCustom(DownloadImagesPopWindow(context,urls.size)) as DownloadImagesPopWindow

        loadingPop.show()
        var isPermission = false
        // One zero per URL, so slot i is valid for the download at index i; this list must be set
        // before downloads start because onProgress and onResourceReady unwrap it with !!.
        val progressArray = ArrayList<Int>()
        urls.indices.map { progressArray.add(0) }
        loadingPop.currProgressList.value = progressArray
        // The counters are reset before any callback can increment them.
        loadingPop.failNumber = 0
        loadingPop.currNumber.value = 0
        // A denial dismisses the popup without downloading; downloads start only in the grant
        // callback.
        PopUtils.openStorageUnder10Permission(activity,{
            loadingPop.dismiss()
        },{
            isPermission =true
            // Each download has its own progress slot, also when a URL appears more than once.
            urls.mapIndexed { index, it ->
                downLoadImage(index, it, context, isPro,loadingPop)
            }
        })




    }

    /**
     * Loads one URL as a bitmap through the application context, so the request is not tied to the
     * activity's lifecycle; isPro only decides whether the corner image watermark is added.
     */
    private fun downLoadImage(position: Int, url: String, context: Context, isPro: Boolean = false,
                              downloadLoadingPop: DownloadImagesPopWindow) {
        Glide.with(context.applicationContext)
            .asBitmap()
            .loadWithProgressCustomKey(
                context,
                url,
                object : GlideProgressListener<Bitmap>() {
                    override fun onProgress(
                        currentBytes: Long,
                        totalBytes: Long,
                        percentage: Float
                    ) {
                        // The list is changed in place and assigned back to value to publish the
                        // update; percentage is truncated, so 99.7 shows as 99.
                        val mutableList = downloadLoadingPop.currProgressList.value!!
                        mutableList[position] = percentage.toInt()
                        downloadLoadingPop.currProgressList.value = mutableList
                        percentage.toString()
                    }
                },
                null,
                null,
                null,
                url)
            .load(url)
            .apply(RequestOptions().placeholder(R.mipmap.download_placeholder).priority(Priority.HIGH).dontAnimate().centerCrop())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed load counts as both finished and failed.
                    downloadLoadingPop.failNumber = downloadLoadingPop.failNumber + 1
                    downloadLoadingPop.currNumber.value =
                        (downloadLoadingPop.currNumber.value ?: 0) + 1

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Marks the slot complete even if the progress callbacks stopped short of 100.
                    val mutableList = downloadLoadingPop.currProgressList.value!!
                    mutableList[position] = 100
                    downloadLoadingPop.currProgressList.value = mutableList

                    // The watermark is scaled to a square 0.16533333 times the image width, so a
                    // 1000 px wide image gets a 165 px watermark.
                    val watermark = ImageUtils.getBitmap(R.mipmap.ic_watermark_en)!!
                    val scaledWatermark = ImageUtils.scale(watermark,
                            (resource.width * 0.16533333f).toInt(),
                            (resource.width * 0.16533333f).toInt())

                    // Non-VIP users get the app name as a text watermark
                    val resultBitmap = if (DataCache.cacheUserInfo.value?.vip == true) {
                        resource
                    } else {
                        // The text size is 5% of the width in either orientation, for example 50
                        // for a 1000 px wide image.
                        val textWaPaperSize =
                            if (resource.height > resource.width) resource.width * 0.05f else resource.width* 0.05f
                        CommonUtils.addTextWatermark(
                            context,
                            null,
                            resource,
                            StringUtils.getString(R.string.app_name),
                            textWaPaperSize,
                            0,
                            false
                        )
                    }

                    // Pro images of non-VIP users also get the image watermark in the top right corner
                    val newBitmap = if (isPro) {
                        // VIP users skip this watermark; otherwise it sits flush with the right
                        // edge at x = width minus watermark width and y = 0, fully opaque at alpha
                        // 255.
                        if (DataCache.cacheUserInfo.value?.vip == true) resultBitmap
                        else ImageUtils.addImageWatermark(
                            resultBitmap,
                            scaledWatermark,
                            resultBitmap.width - scaledWatermark.width,
                            0,
                            255
                        )
                    } else {
                        resultBitmap
                    }



                    // Saving to the album runs on an IO thread, and each outcome below adds
                    // exactly one to currNumber.
                    ThreadUtils.executeByIo(object :
                        ThreadUtils.SimpleTask<File>() {
                        override fun onCancel() {
                            super.onCancel()
                            downloadLoadingPop.failNumber = downloadLoadingPop.failNumber + 1
                            downloadLoadingPop.currNumber.value =
                                (downloadLoadingPop.currNumber.value ?: 0) + 1
                        }

                        override fun onFail(t: Throwable?) {
                            super.onFail(t)
                            downloadLoadingPop.failNumber = downloadLoadingPop.failNumber + 1
                            downloadLoadingPop.currNumber.value =
                                (downloadLoadingPop.currNumber.value ?: 0) + 1
                        }

                        override fun doInBackground(): File? {
                            // ImageUtils.save2Album returns null when saving fails.
                            return ImageUtils.save2Album(newBitmap, Bitmap.CompressFormat.JPEG)
                        }

                        override fun onSuccess(result: File?) {
                            // A null File is counted as a failure but, like the other outcomes,
                            // still advances currNumber.
                            result?:let {
                                downloadLoadingPop.failNumber = downloadLoadingPop.failNumber + 1
                            }

                            downloadLoadingPop.currNumber.value =
                                (downloadLoadingPop.currNumber.value ?: 0) + 1
                        }
                    })
                }
            })
    }


}
