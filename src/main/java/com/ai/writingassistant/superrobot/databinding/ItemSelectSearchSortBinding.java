/*
 * Keeps the text view and the selection image of one sort choice in final fields; a subclass finds
 * both views and passes them in, and ViewDataBinding keeps the root.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one sort choice.
 */
public abstract class ItemSelectSearchSortBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView ivSelected;

    public ItemSelectSearchSortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName, android.widget.ImageView ivSelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.ivSelected = ivSelected;
    }
}
