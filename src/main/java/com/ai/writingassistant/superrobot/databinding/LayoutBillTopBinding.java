package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the top bar of a token bill list.
 */
public abstract class LayoutBillTopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView b;

    public LayoutBillTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView b
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
    }
}
