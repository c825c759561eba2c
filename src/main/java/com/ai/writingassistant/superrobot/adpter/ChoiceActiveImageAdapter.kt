/*
 * Lays out image results as a staggered grid of cards, sizes each card from its item's
 * width:height string, loads the image as a bitmap with Glide and marks one card as checked.
 * Sizing runs first and sets the isLargeHeight flag, which later decides how the loaded bitmap is
 * scaled. The view tag records which image the card expects, so a result that arrives after the
 * holder was rebound is dropped. Selection is set from outside: the caller changes
 * selectedPosition and refreshes items so convert redraws the check icon.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChoiceActiveImageBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.utils.toAllFloat
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import listener.ItemClickListener

class ChoiceActiveImageAdapter :
    BaseListAdapter<ImageResultInfo, ItemChoiceActiveImageBinding>(R.layout.item_choice_active_image) {

    private var onItemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        super.setOnItemClickListener(onItemClickListener)
    }
    /**
     * Adapter position of the checked card; -1 is not a valid adapter position, so by default no
     * card is checked.
     */
    var selectedPosition = -1
    var preSelectedPosition = -1

    override fun convert(
        holder: BaseDataBindingHolder<ItemChoiceActiveImageBinding>,
        item: ImageResultInfo
    ) {
        super.convert(holder, item)
        holder.setIsRecyclable(true)
        holder.dataBinding?.let {
            var isLargeHeight = false
            // Card height follows the image's width:height ratio, kept between 9:16 and 16:9
            it.cardView.layoutParams.run params@{
                // The cast assumes the card's parent is a RecyclerView using
                // StaggeredGridLayoutManager. The width is fixed at 166pt, converted to pixels.
                this as StaggeredGridLayoutManager.LayoutParams
                this.width = AdaptScreenUtils.pt2Px(166f)
                item.scale?.run {
                    if (!this.contains(":")) {
                        isLargeHeight = false
                        this@params.height = this@params.width
                        return@run
                    }
                    // Example with card width W: "1:3" gives 0.33, which is below 9/16, so the
                    // height is 16/9·W and the card counts as tall. "3:4" gives 0.75, so the
                    // height is W·4/3. "3:1" is above 16/9, so the height is capped at 9/16·W. A
                    // string without a colon, or a null scale, gives a square card.
                    if (this.split(":")[0].toAllFloat() / this.split(":")[1].toAllFloat() < 9f / 16) {
                        this@params.height = (this@params.width * (16f / 9)).toInt()
                        isLargeHeight = true
                    } else {
                        if (this.split(":")[0].toAllFloat() / this.split(":")[1].toAllFloat() <= 16f / 9) {
                            this@params.height =
                                (this@params.width * (this.split(":")[1].toAllFloat() / this.split(":")[0].toAllFloat())).toInt()
                        } else {
                            this@params.height = (this@params.width * (9f / 16)).toInt()
                        }
                        isLargeHeight = false
                    }
                } ?: run {
                    isLargeHeight = false
                    this.height = this.width
                }
            }
            // Assigning the same params object back makes the view apply the changed width and
            // height on its next layout pass.
            it.cardView.layoutParams = it.cardView.layoutParams

            it.selectedImage.tag = item.onlyOneImage
            Glide.with(context).asBitmap().load(item.onlyOneImage ?: "")
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.error_preview_img_icon)
                        .dontAnimate()
                ).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        it.selectedImage.scaleType = ImageView.ScaleType.CENTER
                        it.selectedImage.setImageResource(R.drawable.error_preview_img_icon)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Skips the bitmap if the view has since been bound to another image, so a
                        // recycled card does not show a stale picture.
                        if (it.selectedImage.tag == item.onlyOneImage) {
                            // Tall cards use MATRIX, so the bitmap is drawn through the view's
                            // image matrix instead of being cropped to fill. All other cards crop
                            // to fill.
                            if (isLargeHeight) {
                                it.selectedImage.scaleType = ImageView.ScaleType.MATRIX
                            } else {
                                it.selectedImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            it.selectedImage.setImageBitmap(resource)
                        }
                    }
                })
            // Compares adapter positions rather than items, so the check stays with the slot if
            // the list is reordered.
            if (selectedPosition == getItemPosition(item)) {
                it.checkIcon.setImageResource(R.drawable.ic_image_checked)
            } else {
                it.checkIcon.setImageResource(R.drawable.ic_image_uncheck)
            }
        }
    }
}
