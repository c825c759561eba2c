/*
 * Typed handle for the watermark font pop-up layout: a RecyclerView of choices and a cancel
 * TextView, supplied by the generated subclass from slots 1 and 2 of its binding array.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the watermark font pop-up.
 */
public abstract class PopChoiceFontStyleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * The order rvBody, tvCancel must match the subclass's casts; the local field count it passes
     * is 0.
     */
    public PopChoiceFontStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvBody, android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBody = rvBody;
        this.tvCancel = tvCancel;
    }
}
