/*
 * Abstract base keeping the one RecyclerView of its layout as a final field, assigned once in the
 * constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list of the past writings.
 */
public abstract class FragmentHistoryChildBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvBody;

    /**
     * Called by the subclass with bindings[1] cast to RecyclerView.
     */
    public FragmentHistoryChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBody = rvBody;
    }
}
