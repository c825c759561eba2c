/*
 * Declares the four typed view fields of a grid image cell: a FrameLayout container, the image,
 * and two more images. A subclass maps the layout and passes these in, and the base stores them
 * with the component, the root and the observable count.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an image of a favourite folder.
 */
public abstract class ItemImageFavoriteGridBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout llSelectAll;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivSelect;
    @NonNull
    public final android.widget.ImageView ivCancel;

    /**
     * llSelectAll must be a FrameLayout, and the three ImageViews arrive in the order ivImage,
     * ivSelect, ivCancel.
     */
    public ItemImageFavoriteGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout llSelectAll, android.widget.ImageView ivImage, android.widget.ImageView ivSelect, android.widget.ImageView ivCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSelectAll = llSelectAll;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.ivCancel = ivCancel;
    }
}
