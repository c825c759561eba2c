/*
 * Lets the user frame a picture in a uCrop view and hands the result to other screens through
 * EventBus messages. initView reads the image path and mode from the intent, styles the overlay (a
 * 9:16 rectangle for mode 0, a circular 1:1 frame otherwise) and loads the image. Three hundred
 * milliseconds later it crops once to fill the preview image. Each finger lift schedules another
 * reload and crop 600 ms later to refresh that preview. The next button makes the final crop; in
 * mode 0 it also saves a square copy cut from the top and sends a second event before closing.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityChartRoleCropBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.viewmodel.ChartRoleCropViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Both the final crop in initClick and the preview crops in initView branch on mType, which
 * initView sets from the intent.
 */
class ChartRoleCropActivity: BaseMainActivity<ActivityChartRoleCropBinding, ChartRoleCropViewModel>() {

    //0:人物 1:头像
    var mType = 0
    private var mOldFile:File? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_chart_role_crop
    }

    override fun initClick() {
        super.initClick()
        dataBinding.cardNext.throttleClicks(){
            // Saves a quality-80 JPEG to the output Uri given by the latest setImageUri call,
            // which is always a timestamped file in cacheDir.
            dataBinding.uCropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 80,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        // Mode 0 keeps the loading pop open across the 500 ms delay. Its first
                        // event carries the 9:16 crop and its second carries a square cut from
                        // that crop.
                        if(mType == 0) {
                            PopUtils.showLoadingPop(this@ChartRoleCropActivity)
                            val cropEvent = MessageEvent("finishCropRole")
                            cropEvent.data = resultUri
                            // msg carries the mode as text, so receivers get "0" on this branch.
                            cropEvent.msg = "$mType"
                            EventBusUtil.sendEvent(cropEvent)
                            //延迟后将裁剪结果截取为正方形并保存
                            Handler(Looper.getMainLooper()).postDelayed({
                                var namePrefix = "Role"
                                if(mType != 0){
                                    namePrefix = "RoleHead"
                                }
                                // Clips width × width from the top-left corner, so a 576×1024 crop
                                // yields its top 576×576 square. The file is read only after the
                                // 500 ms wait.
                                val bitmap = ImageUtils.getBitmap(UriUtils.uri2File(resultUri))
                                val square = ImageUtils.clip(bitmap, 0, 0, bitmap.width, bitmap.width)
                                // The name uses epoch seconds computed as if local time were
                                // UTC+8. Two crops within the same second get the same file name.
                                val outFile = File(
                                    cacheDir,
                                    "${namePrefix}${LocalDateTime.now().toEpochSecond(
                                        ZoneOffset.ofHours(8)
                                    )}.jpg"
                                )
                                ImageUtils.save(square, outFile, Bitmap.CompressFormat.JPEG)
                                val squareEvent = MessageEvent("finishCropRole1")
                                squareEvent.data = Uri.fromFile(outFile)
                                // "3" tags the square result, unlike the mode-valued msg sent with
                                // finishCropRole.
                                squareEvent.msg = "3"
                                EventBusUtil.sendEvent(squareEvent)
                                // The activity finishes before the loading pop is dismissed. Both
                                // calls run in this same main-thread callback.
                                finish()
                                PopUtils.dismissLoading()
                            }, 500)
                        }else{
                            // In the other mode the crop is already 1:1, so no square copy is
                            // made. The event goes out and the activity closes at once.
                            val cropEvent = MessageEvent("finishCropRole")
                            cropEvent.data = resultUri
                            cropEvent.msg = "$mType"
                            EventBusUtil.sendEvent(cropEvent)
                            finish()
                        }
                    }

                    override fun onCropFailure(t: Throwable) {
                        t.toString()
                    }
                })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val path = intent.getStringExtra("path")
        // A missing type extra falls back to 0, the person mode.
        mType = intent.getIntExtra("type", 0)
        dataBinding.rlFinishBaseTitle.throttleClicks(){
            finish()
        }

        // ivRole, the 9:16 person preview, gets 8 pt corners; ivRoleHeader, the avatar preview,
        // gets 24 pt.
        dataBinding.ivRole.setRadius(AdaptScreenUtils.pt2Px(8f))
        dataBinding.ivRoleHeader.setRadius(AdaptScreenUtils.pt2Px(24f))

       // Only the preview that matches the mode stays visible, and every preview crop callback
       // writes to that same view.
       if(mType == 0){
           dataBinding.ivRole.makeVisible()
           dataBinding.ivRoleHeader.makeGone()
       }else{
           dataBinding.ivRole.makeGone()
           dataBinding.ivRoleHeader.makeVisible()
       }
        dataBinding.uCropView.resetCropImageView()
        dataBinding.secondTextView.text = StringUtils.getString(if(mType == 0)R.string.脸部中心对齐 else R.string.图标预览)

        //无网格线
        dataBinding.uCropView.overlayView.setShowCropGrid(false)
        //截取模式 false为矩形 true为圆形
        dataBinding.uCropView.overlayView.setCircleDimmedLayer(mType != 0)
        //4.设置截取框离屏幕间距
        dataBinding.uCropView.overlayView.setPadding(AdaptScreenUtils.pt2Px(39f), 0, AdaptScreenUtils.pt2Px(39f), 0)
        //5.截取框边框宽度
        dataBinding.uCropView.overlayView.setCropFrameStrokeWidth(AdaptScreenUtils.pt2Px(2f))
        //6.截取框边框颜色
        dataBinding.uCropView.overlayView.setCropFrameColor(ColorUtils.getColor(R.color.white))
        //7.截取框阴影颜色
        dataBinding.uCropView.overlayView.setDimmedColor(ColorUtils.getColor(R.color.black50))
        //设置是否可以旋转
        dataBinding.uCropView.cropImageView.setRotateEnabled(false)

        // The action is masked before it is compared, so only the last finger lift (ACTION_UP, not
        // ACTION_POINTER_UP) schedules a refresh. Every lift queues its own 600 ms job, and
        // earlier jobs are not cancelled.
        dataBinding.uCropView.cropImageView.setOnTouchListener { _, event ->
            if(event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                //手指抬起后刷新预览
                Handler(Looper.getMainLooper()).postDelayed({
                var namePrefix = "Role"
                if(mType != 0){
                    namePrefix = "RoleHead"
                }
                val outFile =
                    File(cacheDir, "$namePrefix${System.currentTimeMillis()}.jpg")
                // Reloading the source with a fresh millisecond-stamped output means each refresh
                // crop writes its own cache file.
                dataBinding.uCropView.cropImageView.setImageUri(UriUtils.file2Uri(File(path?:"")), Uri.fromFile(outFile))

                dataBinding.uCropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 80,
                    object : BitmapCropCallback {
                        override fun onBitmapCropped(
                            resultUri: Uri,
                            offsetX: Int,
                            offsetY: Int,
                            imageWidth: Int,
                            imageHeight: Int
                        ) {
                            // The visible preview loads the new crop from its file Uri, and
                            // requestLayout lets it re-measure for the new image.
                            if(mType == 0) {
                                dataBinding.ivRole.setImageURI(resultUri)
                                dataBinding.ivRole.requestLayout()
                            }else{
                                dataBinding.ivRoleHeader.setImageURI(resultUri)
                                dataBinding.ivRoleHeader.requestLayout()
                            }
                        }
                        override fun onCropFailure(t: Throwable) {
                            t.toString()
                        }
                    })
                }, 600)
            }
            // The listener returns the activity's onTouchEvent result. When that result is false,
            // the crop view still handles the gesture itself.
            super.onTouchEvent(event)
        }

        //人物固定缩放 长宽比
        if(mType == 0) {
            //12.截取图片最大宽度
            dataBinding.uCropView.cropImageView.setMaxResultImageSizeX(1024)
            //13.截取图片最大高度
            dataBinding.uCropView.cropImageView.setMaxResultImageSizeY(1024)
            //14.宽高比
            dataBinding.uCropView.overlayView.setTargetAspectRatio(9.0f / 16.0f)
        }else {
            // Avatar mode keeps the same 1024 px limits but targets a 1:1 ratio, matching the
            // circular dimmed layer set above.
            dataBinding.uCropView.cropImageView.setMaxResultImageSizeX(1024)
            dataBinding.uCropView.cropImageView.setMaxResultImageSizeY(1024)
            dataBinding.uCropView.overlayView.setTargetAspectRatio(1f)
        }
        var namePrefix = "Role"
        if(mType != 0){
            namePrefix = "RoleHead"
        }
        mOldFile = File(cacheDir, "$namePrefix${System.currentTimeMillis()}.jpg")
        var outNamePrefix = "RoleHead"
        if(mType == 0){
            outNamePrefix = "Role"
        }
        // The first output name follows the same rule as the namePrefix blocks: "Role" for mode 0,
        // "RoleHead" otherwise, plus the current millisecond.
        val outFile =
            File(cacheDir, "$outNamePrefix${System.currentTimeMillis()}.jpg")
        dataBinding.uCropView.cropImageView.setImageUri(UriUtils.file2Uri(File(path?:"")), Uri.fromFile(outFile))
        //延迟后生成首次预览
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 300 ms after initView, so the preview stays empty until then. This crop uses
            // the frame as first laid out, before any touch.
            dataBinding.uCropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 80,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int,
                    ) {
                        if(mType == 0) {
                            dataBinding.ivRole.setImageURI(resultUri)
                            dataBinding.ivRole.requestLayout()
                        }else{
                            dataBinding.ivRoleHeader.setImageURI(resultUri)
                            dataBinding.ivRoleHeader.requestLayout()
                        }
                        var namePrefix = "Role"
                        if(mType != 0){
                            namePrefix = "RoleHead"
                        }
                        //重新载入原图
                        val outFile =
                            File(cacheDir, "$namePrefix${System.currentTimeMillis()}.jpg")
                        // The new timestamped output means the next crop does not overwrite the
                        // file this preview now shows, unless both names fall in the same
                        // millisecond.
                        dataBinding.uCropView.cropImageView.setImageUri(UriUtils.file2Uri(File(path?:"")), Uri.fromFile(outFile))
                    }
                    override fun onCropFailure(t: Throwable) {
                        t.toString()
                    }

                })
        },300)

    }
}
