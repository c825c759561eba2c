/*
 * Typed handle for the watermark position pop-up layout, exposing its one RecyclerView; the
 * generated subclass supplies it from slot 1 of its binding array and passes 0 as the local field
 * count.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the watermark position pop-up.
 */
public abstract class PopChoicePositionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    public PopChoicePositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBody = rvBody;
    }
}
