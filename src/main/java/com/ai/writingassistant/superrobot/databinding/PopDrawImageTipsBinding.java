/*
 * Keeps final references to a PAGView from the libpag library and a CardView, set once by the
 * subclass constructor so callers can reach both without looking them up.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the redraw tips pop-up.
 */
public abstract class PopDrawImageTipsBinding extends ViewDataBinding {
    @NonNull
    public final org.libpag.PAGView pagView;
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;

    public PopDrawImageTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , org.libpag.PAGView pagView, androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagView = pagView;
        this.cardClose = cardClose;
    }
}
