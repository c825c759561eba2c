/*
 * Holds one menu row: its outer LinearLayout, an icon ImageView and a name TextView. All three are
 * stored once from views found by a subclass; in this layout the outer LinearLayout is the root
 * itself.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one row of the post menu.
 */
public abstract class ItemZonesOperationPopBinding extends ViewDataBinding {
    /**
     * Filled from slot 0 of the mapped array, so it is the same view as the binding's root.
     */
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.TextView tvName;

    public ItemZonesOperationPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout itemLayout, android.widget.ImageView ivHead, android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.ivHead = ivHead;
        this.tvName = tvName;
    }
}
