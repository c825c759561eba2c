package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.e0_2
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import n0.g_2
import o0.d_2

internal class RoleHeadDownloadTarget(private val activity:RoleChartSetActivity):g_2<Bitmap>(){

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The default failure handling runs first, then the network_error text is toasted.
        super.onLoadFailed(errorDrawable)
        e0_2.b(com.selvenor.R.string.network_error).toast()
    }

    override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap>?) {

        // The name carries epoch seconds read at UTC+8, so two downloads in the same second share
        // one file.
        val picFile = File(activity.cacheDir,
            "RoleHeadDown${
                LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8))
            }.jpg")
        ImageUtils.p(resource,picFile,
            Bitmap.CompressFormat.JPEG)
        // Type 1 here, against 0 from the pick callbacks.
        Internals.internalStartActivity(activity, ChartRoleCropActivity::class.java, arrayOf<Pair<String, Any?>>(
            "path" to picFile.path,
            "type" to 1
        ))
    }
}
