/*
 * Gives typed access to an outer relative layout, an inner selector layout and an icon for one
 * list item; a concrete subclass finds these three views and passes them to the constructor in
 * that order, which keeps them in final fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one watermark position.
 */
public abstract class ItemChoicePositionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout itemLayout;
    @NonNull
    public final android.widget.RelativeLayout selectorLayout;
    @NonNull
    public final android.widget.ImageView iconView;

    public ItemChoicePositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout itemLayout, android.widget.RelativeLayout selectorLayout, android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.selectorLayout = selectorLayout;
        this.iconView = iconView;
    }
}
