/*
 * Declares final references to nine views of a LinearLayout-rooted layout (six TextViews, a
 * LinearLayout, an ImageView and a FrameLayout) and leaves inflation to a subclass. The
 * constructor stores each argument in the field of the same position, so a subclass must pass the
 * views in this exact parameter order.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the history screen.
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvSelect;
    @NonNull
    public final android.widget.TextView tvChoice;
    @NonNull
    public final android.widget.TextView tvTabImages;
    @NonNull
    public final android.widget.TextView tvTabTools;
    @NonNull
    public final android.widget.TextView tvTabFavorite;
    @NonNull
    public final android.widget.LinearLayout llSelectAll;
    @NonNull
    public final android.widget.ImageView ivSelectAll;
    /**
     * A FrameLayout that holds no children through this class. Whatever it contains is added
     * elsewhere at runtime.
     */
    @NonNull
    public final android.widget.FrameLayout flContainer;

    public ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.TextView tvSelect, android.widget.TextView tvChoice, android.widget.TextView tvTabImages, android.widget.TextView tvTabTools, android.widget.TextView tvTabFavorite, android.widget.LinearLayout llSelectAll, android.widget.ImageView ivSelectAll, android.widget.FrameLayout flContainer
    ) {
        // _localFieldCount sizes the base class's observed-field table and must reach the
        // superclass before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvSelect = tvSelect;
        this.tvChoice = tvChoice;
        this.tvTabImages = tvTabImages;
        this.tvTabTools = tvTabTools;
        this.tvTabFavorite = tvTabFavorite;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.flContainer = flContainer;
    }
}
