/*
 * Exposes a hint group's header views and its two nested lists as final fields. An adapter can
 * then fill the header and attach child adapters without looking views up by id. The subclass
 * resolves all six views and passes them in.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a prompt hint group.
 */
public abstract class ItemPromHintBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llTfTitle;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView ivDir;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final android.view.View viewCut;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChild;
    /**
     * A second RecyclerView beside rvChild; each needs its own adapter and layout manager before
     * it shows items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFlexChild;

    public ItemPromHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llTfTitle, android.widget.TextView tvName, android.widget.ImageView ivDir, android.view.View viewCut, androidx.recyclerview.widget.RecyclerView rvChild, androidx.recyclerview.widget.RecyclerView rvFlexChild
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTfTitle = llTfTitle;
        this.tvName = tvName;
        this.ivDir = ivDir;
        this.viewCut = viewCut;
        this.rvChild = rvChild;
        this.rvFlexChild = rvFlexChild;
    }
}
