/*
 * Gives typed access to the one RecyclerView of the list menu pop-up. The constructor forwards the
 * root, binding component and field count to ViewDataBinding and keeps the list in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the attached list menu (ZonesOperationPopWindow).
 */
public abstract class PopZonesOperationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public PopZonesOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
