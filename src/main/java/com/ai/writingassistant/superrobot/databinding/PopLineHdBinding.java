/*
 * Gives typed, final access to the line art HD pop-up's RecyclerView and cardClose CardView, found
 * by id in the subclass and passed in once.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the line art HD pop-up.
 */
public abstract class PopLineHdBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;

    /**
     * Stores the list and card references exactly as given, after the base class takes the root.
     */
    public PopLineHdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.cardClose = cardClose;
    }
}
