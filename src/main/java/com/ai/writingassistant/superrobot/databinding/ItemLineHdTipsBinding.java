/*
 * Keeps a reference to the single text view of a tips row, so callers can reach it without a
 * lookup by id.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a line art HD benefit.
 */
public abstract class ItemLineHdTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTips;

    /**
     * Passes the root and the field count to ViewDataBinding first, then stores the view.
     */
    public ItemLineHdTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTips = tvTips;
    }
}
