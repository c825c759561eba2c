/*
 * Holds two final View references for a small tip layout. The constructor stores them once, after
 * the base binding is set up. As plain View they offer only View methods without a cast.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the memory tip.
 */
public abstract class DialogAttachRolePastTipsBinding extends ViewDataBinding {
    @NonNull
    public final View ivTop;
    @NonNull
    public final View ivBottom;

    public DialogAttachRolePastTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ivTop, View ivBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
    }
}
