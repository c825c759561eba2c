/*
 * Glide target for the top crop image that drops late results. A failure always shows the
 * load-failed cover. A success is applied only when three things hold: the fragment's current type
 * still equals the type captured with the request, the view's tag still equals the requested image
 * string, and the current type is not 1.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(
    private val curType: Int,
    private val fragment: RolePlayFragment,
    private val img: String
) : SimpleTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        fragment.dataBinding.topCropImage.setImageResource(R.mipmap.cover_load_failed)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only apply the image if the type and requested image are still current
        if (curType == fragment.mCurrType) {
            // If the tag has been set to another string since this request began, this drawable is
            // discarded.
            if (fragment.dataBinding.topCropImage.tag == img) {
                // For type 1 the drawable is never applied, even when both checks pass, and the
                // view keeps what it already shows.
                if(fragment.mCurrType != 1){
                    fragment.dataBinding.topCropImage.setImageDrawable(resource)
                    fragment.dataBinding.topCropImage.scaleType = ImageView.ScaleType.MATRIX
                    fragment.dataBinding.blurView.makeVisible()
                }
            }
        }
    }
}
