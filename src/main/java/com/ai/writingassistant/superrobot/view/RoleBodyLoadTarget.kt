/*
 * Receives a Glide bitmap, writes it as a JPEG in the activity cache, then opens the crop screen
 * on that file; a failed load only shows the network error toast.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class RoleBodyLoadTarget(private val activity:RoleChartSetActivity):SimpleTarget<Bitmap>(){

    /**
     * On failure nothing is saved and no crop screen is opened.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        StringUtils.getString(com.selvenor.R.string.network_error).toast()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        // The name carries the current epoch second at a UTC+8 offset, so loads in different
        // seconds get separate files, while two loads in the same second share one.
        val picFile = File(activity.cacheDir,
            "RoleHeadDown${
                LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8))
            }.jpg")
        // The file must exist before the crop screen starts, because that screen is passed only
        // its path.
        ImageUtils.save(resource,picFile,
            Bitmap.CompressFormat.JPEG)
        // Type 1 here, against 0 from RoleImagePickCallback.
        Internals.internalStartActivity(activity, ChartRoleCropActivity::class.java, arrayOf<Pair<String, Any?>>(
            "path" to picFile.path,
            "type" to 1
        ))
    }
}
