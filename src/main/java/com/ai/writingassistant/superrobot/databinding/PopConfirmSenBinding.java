/*
 * References four views: a selectable row, its indicator image and two text actions. The subclass
 * fills them once in the constructor, and they stay fixed for the binding's life.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the agreement before sensitive content is shown.
 */
public abstract class PopConfirmSenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llSelected;
    @NonNull
    public final android.widget.ImageView ivSelect;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * The arguments arrive in slot order 1 to 4 from the subclass's lookup array, so this order
     * must match it.
     */
    public PopConfirmSenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llSelected, android.widget.ImageView ivSelect, android.widget.TextView tvSure, android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSelected = llSelected;
        this.ivSelect = ivSelect;
        this.tvSure = tvSure;
        this.tvCancel = tvCancel;
    }
}
