/*
 * Holds final references to a frame container, a total-count text, a loading image and a progress
 * bar. The subclass constructor fills them once, and nothing in the binding writes to them.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the download progress pop-up.
 */
public abstract class PopDownloadImagesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flCentent;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.ProgressBar pbDownloadQuestions;

    /**
     * Each parameter type must match its cast in the subclass, where the views come from slots 1
     * to 4.
     */
    public PopDownloadImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flCentent, android.widget.TextView tvTotal, android.widget.ImageView ivLoading, android.widget.ProgressBar pbDownloadQuestions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCentent = flCentent;
        this.tvTotal = tvTotal;
        this.ivLoading = ivLoading;
        this.pbDownloadQuestions = pbDownloadQuestions;
    }
}
