/*
 * Abstract holder for a layout with a LinearLayout and a RecyclerView. A subclass finds both in
 * the inflated tree and passes them to the constructor, which stores them in final fields
 * alongside the state that ViewDataBinding keeps.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the post menu.
 */
public abstract class PopNoShadowZonesOperationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public PopNoShadowZonesOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutContent, androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
    }
}
