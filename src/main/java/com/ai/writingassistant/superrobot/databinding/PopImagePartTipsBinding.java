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

    public PopImagePartTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
    }
}
