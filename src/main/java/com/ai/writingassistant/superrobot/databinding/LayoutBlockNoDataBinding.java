/*
 * Keeps the empty-state image of the block list in one final field, set from a view that a
 * subclass passes in.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the empty state of the block list.
 */
public abstract class LayoutBlockNoDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivNoData;

    public LayoutBlockNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoData = ivNoData;
    }
}
