/*
 * Keeps a single final reference, tvV2, typed as a plain View and set once by the subclass
 * constructor from the looked-up views.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the crop explanation pop-up.
 */
public abstract class PopCropExBinding extends ViewDataBinding {
    @NonNull
    public final View tvV2;

    public PopCropExBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View tvV2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvV2 = tvV2;
    }
}
