/*
 * Holds the parts of a category block: two TextViews and a nested RecyclerView, rvChild. Each is
 * set once by the constructor from views a subclass has already found, while ViewDataBinding keeps
 * the root.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a style or lora category.
 */
public abstract class ItemStyleMainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.TextView textCategory;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChild;

    public ItemStyleMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCategory, android.widget.TextView textCategory, androidx.recyclerview.widget.RecyclerView rvChild
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCategory = tvCategory;
        this.textCategory = textCategory;
        this.rvChild = rvChild;
    }
}
