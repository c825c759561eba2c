/*
 * Gives callers the image and name views of a mirror style item as final fields, set once in the
 * constructor after the base class receives the root.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a mirror style.
 */
public abstract class ItemMirrorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The argument order matches the subclass's slots 1 and 2.
     */
    public ItemMirrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivImage, android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvName = tvName;
    }
}
