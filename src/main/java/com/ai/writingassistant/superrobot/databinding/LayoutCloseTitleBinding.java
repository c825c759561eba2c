/*
 * Keeps the close button image of the title bar in one final field, set from a view that a
 * subclass passes in.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the close bar of the followers screen.
 */
public abstract class LayoutCloseTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgClose;

    public LayoutCloseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
    }
}
