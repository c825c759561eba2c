/*
 * Declares the result screen's answer, copy and share text views and a FrameLayout at the bottom
 * as final non-null fields. The constructor sets them once, from views a subclass supplies.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the result screen: the answer, copy, share and the banner area.
 */
public abstract class ActivityResultDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView btnCopy;
    @NonNull
    public final TextView btnShare;
    @NonNull
    public final FrameLayout flBottom;

    /**
     * The subclass passes array slots 1 to 4 in this parameter order.
     */
    public ActivityResultDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAnswer, TextView btnCopy, TextView btnShare, FrameLayout flBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAnswer = tvAnswer;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.flBottom = flBottom;
    }
}
