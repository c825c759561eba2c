/*
 * Abstract binding base for an Art Lab row. It keeps typed, final references to a PAGView, a play
 * icon, a background image and the RelativeLayout around the play control. All are filled once in
 * the constructor, in the same order as its parameters.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an Art Lab row.
 */
public abstract class ItemArtLabFragmentBinding extends ViewDataBinding {
    @NonNull
    public final org.libpag.PAGView pagView;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.RelativeLayout rlPlay;

    /**
     * Subclasses must pass the views in this parameter order; the fields are assigned
     * positionally.
     */
    public ItemArtLabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , org.libpag.PAGView pagView, android.widget.ImageView ivPlay, android.widget.ImageView ivBg, android.widget.RelativeLayout rlPlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagView = pagView;
        this.ivPlay = ivPlay;
        this.ivBg = ivBg;
        this.rlPlay = rlPlay;
    }
}
