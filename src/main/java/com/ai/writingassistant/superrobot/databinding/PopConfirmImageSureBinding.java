/*
 * Gives callers final references to the pop-up's title, cancel and confirm text views. The
 * subclass constructor sets all three from the looked-up views, so no later lookup is needed.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the confirm pop-up with a switchable confirm label.
 */
public abstract class PopConfirmImageSureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvCancelConfirmSurePop;
    @NonNull
    public final android.widget.TextView tvSureConfirmSurePop;

    /**
     * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
     * 0.
     */
    public PopConfirmImageSureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle, android.widget.TextView tvCancelConfirmSurePop, android.widget.TextView tvSureConfirmSurePop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvCancelConfirmSurePop = tvCancelConfirmSurePop;
        this.tvSureConfirmSurePop = tvSureConfirmSurePop;
    }
}
