/*
 * Gives typed, final access to the single cardClose CardView of the pop-up, which the subclass
 * finds by id and passes in once.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the face swap tips pop-up.
 */
public abstract class PopHeaderChangeTipsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;

    /**
     * Stores the card reference unchanged after the base class takes the root.
     */
    public PopHeaderChangeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
    }
}
