package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the image details screen.
 */
public abstract class ActivityImageHistoryDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvPrompt;

    public ActivityImageHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.ImageView ivImage, android.widget.TextView tvPrompt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.ivImage = ivImage;
        this.tvPrompt = tvPrompt;
    }
}
