/*
 * Gives typed, final access to the redraw part tips pop-up: the cardClose CardView and the tvTips1
 * to tvTips3 TextViews, all found by id in the subclass and passed in once.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the redraw part tips pop-up.
 */
public abstract class PopImagePartTipsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;
    @NonNull
    public final android.widget.TextView tvTips1;
    @NonNull
    public final android.widget.TextView tvTips2;
    @NonNull
    public final android.widget.TextView tvTips3;

    /**
     * Stores each reference as given; the parameter order matches slots 1 to 4 of the subclass's
     * bindings array.
     */
    public PopImagePartTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardClose
        , android.widget.TextView tvTips1
        , android.widget.TextView tvTips2
        , android.widget.TextView tvTips3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.tvTips3 = tvTips3;
    }
}
