/*
 * A banner adapter that shows one result image per page, or a sensitive-content placeholder when
 * the item is flagged as filtered. Each loaded preview is measured after layout, and three overlay
 * views the adapter does not own (the prompt panel, cardOld and cardHd) are moved so they line up
 * with the edges of the drawn image. The public fields mType, scale, mImageType and isImageChange
 * are read at bind or click time, so callers should set them before pages are bound. Tapping an
 * image either collapses an open prompt panel or opens a full-screen viewer over all items,
 * relaying its results through HandlerController.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.ImageTypeUtils
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.widget.popwindow.AIImageViewerPopupView
import com.ai.writingassistant.superrobot.widget.popwindow.CustomImageViewerPopup
import com.selvenor.utils.HandlerController
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lihang.ShadowLayout
import com.lxj.xpopup.XPopup
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * Binds result items to banner pages. The overlay views are passed in from outside and are
 * repositioned by every successful load, so the last page whose layout pass runs decides where
 * they sit.
 */
class ImageDetailsBannerAdapter(
    val context: Context,
    mDatas: List<ImageResultInfo.ResultBean>,
    val slPrompts: ShadowLayout,
    val cardOld: CardView,
    val cardHd: CardView,
    val leftRightRoot: RelativeLayout,
    val oldInfo: ImageResultInfo.ResultBean? = null,
    val isPro: Boolean = false,
) : BannerAdapter<ImageResultInfo.ResultBean, RecyclerView.ViewHolder>(mDatas) {

    /**
     * Passed unchanged to CustomImageViewerPopup when an image is tapped.
     */
    var mType: Int = 0
    /**
     * Only the exact value "9:16" changes how the prompt panel is placed.
     */
    var scale: String = ""
    /**
     * Picks whether the prompt panel is shown after a load, and is also passed to the viewer
     * popup.
     */
    var mImageType: Int = 0
    /**
     * Only ever set to false here. The post-layout block runs only while it is false.
     */
    private var isShowPrompts: Boolean = false
    /**
     * When true, the prompt panel keeps its current margins and visibility, but the two cards are
     * still realigned.
     */
    var isImageChange: Boolean = false

    /**
     * Caches the image view and the placeholder layout that replaces it for filtered items.
     */
    class ImageDetailsBannerAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: AppCompatImageView = view.findViewById(R.id.iv_banner_image)
        var llSensitiveImageHide: LinearLayout = view.findViewById(R.id.ll_sensitive_image_hide)
    }

    /**
     * Reuses a recycled holder, so visibility, tag and the click listener are all reset on every
     * bind.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, data: ImageResultInfo.ResultBean?, position: Int, size: Int) {
        // Holders always come from onCreateHolder, so the cast holds.
        val imageHolder = holder as ImageDetailsBannerAdapterHolder
        // The tag tracks load state: 0 while loading or after a failure, 1 once a bitmap is shown.
        imageHolder.ivImage.tag = 0
        // A null item counts as not filtered and still tries to load a preview.
        if (data?.filter == true) {
            imageHolder.ivImage.makeGone()
            imageHolder.llSensitiveImageHide.makeVisible()
        } else {
            imageHolder.ivImage.makeVisible()
            imageHolder.llSensitiveImageHide.makeGone()
            // The URL is read from the adapter's list at this position, not from the data
            // argument.
            Glide.with(context).asBitmap().load(mDatas[position].preview)
                .apply(RequestOptions().placeholder(R.mipmap.ui_12_04).dontAnimate())
                .into(object : SimpleTarget<Bitmap>() {
                    // On failure the placeholder is shown unscaled (CENTER) and no overlays are
                    // moved.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        imageHolder.ivImage.tag = 0
                        imageHolder.ivImage.setImageResource(R.mipmap.ui_12_04)
                        imageHolder.ivImage.scaleType = ImageView.ScaleType.CENTER
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // FIT_CENTER letterboxes the bitmap, which is why the drawn size has to be
                        // measured below.
                        imageHolder.ivImage.setImageBitmap(resource)
                        imageHolder.ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
                        imageHolder.ivImage.tag = 1
                        // Posting waits for layout, so the view size and imageMatrix reflect the
                        // FIT_CENTER scaling.
                        imageHolder.ivImage.post {
                            if (imageHolder.ivImage.drawable != null && !isShowPrompts) {
                                // Size of the bitmap as actually drawn inside the image view
                                val drawableWidth =
                                    imageHolder.ivImage.drawable.bounds.width()
                                val drawableHeight =
                                    imageHolder.ivImage.drawable.bounds.height()
                                val imgViewMatrix =
                                    imageHolder.ivImage.imageMatrix
                                // Matrix.getValues needs at least 9 slots; index 0 holds the x
                                // scale and index 4 the y scale.
                                val matrixValues = FloatArray(10)
                                imgViewMatrix.getValues(matrixValues)
                                val scaleX = matrixValues[0]
                                val scaleY = matrixValues[4]
                                // Example: a 1000x1500 bitmap scaled by 0.8 is drawn at 800x1200.
                                val realWidth = (drawableWidth * scaleX).toInt()
                                val realHeight = (drawableHeight * scaleY).toInt()
                                // The overlays are aligned to the image edges only when the drawn
                                // image is at least pt2Px(190f) wide and pt2Px(188f) tall. Smaller
                                // images only toggle the prompt panel's visibility.
                                if (realWidth >= AdaptScreenUtils.pt2Px(190f) && realHeight >= AdaptScreenUtils.pt2Px(188f)) {
                                    // Only the prompt panel depends on this flag; the card
                                    // placement below ignores it.
                                    if (!isImageChange) {
                                        val promptsParams =
                                            (slPrompts.layoutParams as RelativeLayout.LayoutParams)
                                        // Example: a 1080 px wide view with 800 px drawn gives a
                                        // gap of 140, so marginStart is 140 + pt2Px(16f).
                                        promptsParams.marginStart =
                                            (imageHolder.ivImage.width - realWidth) / 2 + AdaptScreenUtils.pt2Px(16f)
                                        promptsParams.marginEnd =
                                            (imageHolder.ivImage.width - realWidth) / 2 + AdaptScreenUtils.pt2Px(16f)
                                        // The panel's bottom edge sits pt2Px(12f) above the
                                        // image's bottom edge.
                                        promptsParams.bottomMargin =
                                            (imageHolder.ivImage.height - realHeight) / 2 + AdaptScreenUtils.pt2Px(12f)
                                        // Example: with a view height of 1600 and a drawn height
                                        // of 1200, a 9:16 image gets a top margin of 200 + 400 =
                                        // 600; other ratios get 200, the image's top edge.
                                        if (scale == "9:16") {
                                            promptsParams.topMargin =
                                                ((imageHolder.ivImage.height - realHeight) / 2 + realHeight / 3)
                                        } else {
                                            promptsParams.topMargin =
                                                (imageHolder.ivImage.height - realHeight) / 2
                                        }
                                        // Layout params must be reassigned for the margin changes
                                        // to trigger a relayout.
                                        slPrompts.layoutParams = promptsParams
                                        // In this branch types 1, 6 and 7 hide the panel. The
                                        // small-image branch asks ImageTypeUtils instead.
                                        if (mImageType == 1 || mImageType == 6 || mImageType == 7) {
                                            slPrompts.makeGone()
                                        } else {
                                            slPrompts.makeVisible()
                                        }
                                    }
                                    // cardOld sits in the image's top-end corner and cardHd in its
                                    // top-start corner, each inset by pt2Px(8f).
                                    val oldCardParams =
                                        (cardOld.layoutParams as RelativeLayout.LayoutParams)
                                    oldCardParams.marginEnd =
                                        (imageHolder.ivImage.width - realWidth) / 2 + AdaptScreenUtils.pt2Px(8f)
                                    oldCardParams.topMargin =
                                        (imageHolder.ivImage.height - realHeight) / 2 + AdaptScreenUtils.pt2Px(8f)
                                    cardOld.layoutParams = oldCardParams

                                    val hdCardParams =
                                        (cardHd.layoutParams as RelativeLayout.LayoutParams)
                                    hdCardParams.marginStart =
                                        (imageHolder.ivImage.width - realWidth) / 2 + AdaptScreenUtils.pt2Px(8f)
                                    hdCardParams.topMargin =
                                        (imageHolder.ivImage.height - realHeight) / 2 + AdaptScreenUtils.pt2Px(8f)
                                    cardHd.layoutParams = hdCardParams
                                    // The same reset happens in both branches, so the next load
                                    // measures again.
                                    isShowPrompts = false
                                } else {
                                    // Small images keep the panel where it is and only decide
                                    // whether to show it.
                                    if (ImageTypeUtils.isHidePrompts(mImageType)) {
                                        slPrompts.makeGone()
                                    } else {
                                        slPrompts.makeVisible()
                                    }
                                    isShowPrompts = false
                                }
                            }
                        }
                    }
                })
        }

        // Replaced on every bind, so the listener always captures the current position.
        imageHolder.ivImage.setOnClickListener {
            // Collapse the open prompts first; otherwise show the full-screen viewer
            if (slPrompts.findViewById<RelativeLayout>(R.id.ll_open_prompts).visibility == View.VISIBLE) {
                // Collapsing swaps the open view for the closed one and restores the panel's
                // corner radii.
                var view = slPrompts.findViewById<View>(R.id.ll_close_prompts)
                view.makeVisible()
                view = slPrompts.findViewById(R.id.ll_open_prompts)
                view.makeGone()
                slPrompts.setSpecialCorner(AdaptScreenUtils.pt2Px(2f), AdaptScreenUtils.pt2Px(12f), AdaptScreenUtils.pt2Px(12f), AdaptScreenUtils.pt2Px(2f))
            } else {
                // Message.obtain takes a pooled message. what = 0 is the only content of the
                // "ClosePrompts" signal.
                val msg = Message.obtain()
                msg.what = 0
                HandlerController.sendMessage("ClosePrompts", msg)
                // The callback turns each (cmd, result) pair from the viewer into a
                // "commitPublish" message, with cmd as what and result as obj.
                val popupView: AIImageViewerPopupView =
                    CustomImageViewerPopup(context, mType, mImageType, oldInfo, isPro) { cmd, result ->
                        val msgPublish = Message.obtain()
                        msgPublish.what = cmd
                        msgPublish.obj = result
                        HandlerController.sendMessage("commitPublish", msgPublish)
                    }
                // The items are copied into a MutableList<Any?> to pass to setImageUrls.
                val mutableList = mutableListOf<Any?>()
                mutableList.addAll(mDatas)
                popupView.setImageUrls(mutableList)
                // The tapped view and its position give the viewer its starting page and
                // transition source.
                popupView.setSrcView(imageHolder.ivImage, position)
                popupView.isInfinite(false)
                popupView.isShowIndicator(false)
                popupView.isShowPlaceholder(false)
                popupView.isShowSaveButton(false)
                // Destroy-on-dismiss means every tap builds a new popup, which is why the one
                // above is created inside the listener.
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .navigationBarColor(ColorUtils.getColor(R.color.black_1a1a1a)).asCustom(popupView).show()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Requires a non-null parent. A null parent throws here.
        val view = BannerUtils.getView(parent!!, R.layout.item_image_details_banner)
        return ImageDetailsBannerAdapterHolder(view)
    }
}
