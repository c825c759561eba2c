/*
 * Holds final references to a waiting screen's close text, status text, result image and history
 * text. The subclass finds the four views and passes them to the constructor. The constructor
 * stores them once, after the base binding is set up, and they do not change after that.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the screen that waits for an image result.
 */
public abstract class ActivityWaitingImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.ImageView ivResult;
    @NonNull
    public final android.widget.TextView tvHistory;

    public ActivityWaitingImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvClose, android.widget.TextView tvStatus, android.widget.ImageView ivResult, android.widget.TextView tvHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvStatus = tvStatus;
        this.ivResult = ivResult;
        this.tvHistory = tvHistory;
    }
}
