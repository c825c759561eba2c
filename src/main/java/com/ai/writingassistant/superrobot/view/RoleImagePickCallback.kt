/*
 * Takes the first picked image, shrinks it so neither side exceeds 3072 pixels, and opens the crop
 * screen on the resulting path.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import com.selvenor.ext.picSelectedPath
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class RoleImagePickCallback(private val activity:RoleChartSetActivity):OnResultCallbackListener<LocalMedia>{

    /**
     * A cancelled pick does nothing.
     */
    override fun onCancel() {

    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {

        val bitmap = ImageUtils.getBitmap(result!![0]!!.picSelectedPath)

        var finalPath = result[0]!!.picSelectedPath

        // An image within 3072 on both sides keeps its picked path and is not re-encoded.
        if(bitmap.width>3072||bitmap.height>3072){
            // The longer side becomes 3072 and the other keeps the ratio by integer division:
            // 4000x3000 gives 3072x2304, and a square 4000x4000 takes both else branches and gives
            // 3072x3072.
            val bitmap1 = ImageUtils.compressByScale(bitmap,
                if(bitmap.width>bitmap.height)3072 else bitmap.width*3072/bitmap.height,
                if(bitmap.height>bitmap.width)3072 else bitmap.height*3072/bitmap.width)
            // The fixed file name means each oversized pick overwrites the previous one.
            finalPath = PathUtils.getInternalAppCachePath() + "/COM_USER_ROLE_PIC.jpg"
            ImageUtils.save(bitmap1,finalPath,
                Bitmap.CompressFormat.JPEG)
        }

        Internals.internalStartActivity(activity, ChartRoleCropActivity::class.java, arrayOf<Pair<String, Any?>>(
            "path" to finalPath,
            "type" to 0
        ))
    }
}
