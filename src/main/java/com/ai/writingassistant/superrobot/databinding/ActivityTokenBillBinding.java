/*
 * Holds final references to a back text view and a frame layout container for one screen. The
 * subclass finds both views and hands them to the constructor, which stores them once the base
 * binding is set up.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the token bills screen (TokenBillActivity).
 */
public abstract class ActivityTokenBillBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.FrameLayout flContent;

    public ActivityTokenBillBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.FrameLayout flContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.flContent = flContent;
    }
}
