/*
 * Exposes two data binding adapters for ImageView: one hands a URL or other model plus circle,
 * placeholder and error settings to the load extension, and one sets a resource id directly.
 * Neither adapter keeps state.
 */
package com.selvenor.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 * 公共 Glide 加载图像 BindingAdapter

使用:
<ImageView
    app:imageUrl="@{obj.url}"                                          -- 必填，支持二选一，String类型
    app:imageRes="@{obj.resId}"                                        -- 必填，支持二选一，Int类型
    app:circle="@{obj.cornerOpen == 0}"                                -- 非必填，Boolean类型
    app:placeholder="@{@android:drawable/ic_menu_add}"                 -- 非必填，Drawable类型
    app:error="@{@android:drawable/checkbox_off_background}"            -- 非必填，Drawable类型
     />
 */
object Image {

    /**
     * JvmStatic lets data binding call this as a static method. Because requireAll is false, an
     * attribute missing from the layout arrives as false for circle and null for the others.
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "circle", "placeholder", "error"], requireAll = false)
    fun setImageUrl(
        iv: ImageView,
        url: Any?,
        circle: Boolean,
        placeholder: Drawable?,
        error: Drawable?
    ) {
        // The view's own context decides the Glide scope, so the request follows that view.
        iv.load(
            context = iv.context,
            url = url,
            placeholder = placeholder,
            error = error,
            isCircle = circle,
        )
    }

    /**
     * 设置Image加载图片资源文件 res
     */
    @JvmStatic()
    @BindingAdapter(value = ["imageRes"], requireAll = false)
    fun setImageRes(iv: ImageView, imageRes: Any) {
        // A value that is not an Int fails this cast with ClassCastException.
        iv.setImageResource(imageRes as Int)
    }

}
