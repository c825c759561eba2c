/*
 * Typed handle for the sort pop-up layout: a title TextView, a RecyclerView holding the choices
 * and a cancel TextView. The generated subclass supplies them from slots 1 to 3 of its binding
 * array.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the sort pop-up.
 */
public abstract class PopChoiceContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * tvTitle and tvCancel are both TextViews, so a swapped argument order compiles; the order
     * must match the subclass's casts.
     */
    public PopChoiceContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle, androidx.recyclerview.widget.RecyclerView rvBody, android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.rvBody = rvBody;
        this.tvCancel = tvCancel;
    }
}
