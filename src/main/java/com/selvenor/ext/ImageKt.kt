/*
 * Builds one Glide request for an ImageView from a set of flags. It first derives RequestOptions
 * for placeholder, error, cropping, circle or rounded corners and original size. It then picks the
 * Glide scope from the runtime type of context, applies the options, optionally adds a cross-fade,
 * and loads into the view. A caller-supplied options object skips every flag-based option step.
 */
@file:JvmName("ImageKt")

package com.selvenor.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * 结合Glide的全能加载图像扩展方法
 * @param placeholder 占位图,默认为null => 无占位图
 * @param error 出错图,默认为null => 无出错图
 * @param isCircle 是否为圆形?
 * @param isCenterCrop 是否为居中裁剪?
 * @param isGray 是否为灰色图片? (当前未使用)
 * @param roundRadius 圆角半径,默认为0=>无圆角
 * @param isCrossFade 图像加载结束后添加淡入淡出动画?
 * @param isForceOriginalSize 是否强制使用原始图大小?
 * @param options 自定义请求选项,传入时忽略上述占位图、裁剪、圆角等设置
 *
 */
fun ImageView.load(
    context: Any?,
    url: Any?,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    isGray: Boolean = false,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    options: RequestOptions? = null
) {
    // By operator precedence, placeholder and error are applied only to the new RequestOptions; a
    // passed-in options object is used unchanged.
    var mOptions = options ?: RequestOptions()
        .placeholder(placeholder)
        .error(error)
    // Cropping, shape and size flags apply only when no options object was given.
    if (options == null) {
        // 确定ScaleType
        if (isCenterCrop || scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Setting scaleType here lets the circle and corner branches below see CENTER_CROP and
            // pair their shape with CenterCrop.
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Any shape branch below then replaces this with a CenterCrop-plus-shape set.
            mOptions = mOptions.transforms(CenterCrop())
        }
        when {
            // 加圆角与圆形,两个只可取其一
            isCircle -> mOptions = if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                // Cropping first and then circling gives a filled circle; for example, FIT_CENTER
                // with isCircle true and isCenterCrop false takes the else branch with CircleCrop
                // alone.
                mOptions.transforms(CenterCrop(), CircleCrop())
            } else {
                mOptions.transform(CircleCrop())
            }
            // Reached only when isCircle is false, so the circle always wins over roundRadius.
            roundRadius != 0 -> mOptions = if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                mOptions.transforms(CenterCrop(), RoundedCorners(roundRadius))
            } else {
                // Without center crop the corners are rounded on the image as scaled by Glide's
                // default handling.
                mOptions.transform(RoundedCorners(roundRadius))
            }
        }
        // 强制使用原始图像
        if (isForceOriginalSize) {
            // SIZE_ORIGINAL asks Glide to decode at the source dimensions instead of the view's
            // size.
            mOptions = mOptions.override(Target.SIZE_ORIGINAL)
        }
    }
    /** 1.决定作用域 */
    val requestManager = when (context) {
        is android.view.View -> Glide.with(context)
        is Fragment -> Glide.with(context)
        is FragmentActivity -> Glide.with(context)
        is Activity -> Glide.with(context)
        is Context -> Glide.with(context)
        else -> throw IllegalArgumentException("the context must be Glide supported")
    }
    /** 2.决定加载数据及转换 */
    val requestBuilder = requestManager
        .load(url)
        .apply(mOptions)
    /** 3.决定动画过渡 */
    if (isCrossFade) {
        // Only when isCrossFade is set is a cross-fade transition requested on the builder before
        // into.
        requestBuilder.transition(withCrossFade())
    }
    /** 4.决定加载target */
    requestBuilder.into(this)
}
