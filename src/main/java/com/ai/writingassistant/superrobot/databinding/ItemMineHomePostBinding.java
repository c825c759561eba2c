/*
 * Stores the image and name views of a post item so an adapter can fill them directly; the
 * subclass supplies both from its view lookup.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one post on a user's page.
 */
public abstract class ItemMineHomePostBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The local field count is passed through to ViewDataBinding unchanged.
     */
    public ItemMineHomePostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivImage, android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvName = tvName;
    }
}
