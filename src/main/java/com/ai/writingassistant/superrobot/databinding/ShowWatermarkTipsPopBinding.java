/*
 * Gives typed access to the two images of the watermark tip, a top one and a bottom one. The
 * constructor forwards the root, binding component and field count to ViewDataBinding and stores
 * both views in final fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tip about the watermark.
 */
public abstract class ShowWatermarkTipsPopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTop;
    @NonNull
    public final android.widget.ImageView ivBottom;

    public ShowWatermarkTipsPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTop, android.widget.ImageView ivBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
    }
}
