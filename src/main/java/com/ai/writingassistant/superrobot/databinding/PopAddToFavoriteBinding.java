/*
 * Typed handle for the add-to-favorite pop-up layout, exposing its one RecyclerView to the code
 * that fills it; the generated subclass supplies the view from slot 1 of its binding array.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the folder list of the add-to-favorite pop-up.
 */
public abstract class PopAddToFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * The local field count goes to the base class; the subclass passes 0.
     */
    public PopAddToFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBody = rvBody;
    }
}
