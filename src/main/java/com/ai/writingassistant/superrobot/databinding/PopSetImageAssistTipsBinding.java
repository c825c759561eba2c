/*
 * Gives typed access to the three views of the image-assist tips pop-up: a list, a close card and
 * a commit text, each held in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the image-assist tips pop-up.
 */
public abstract class PopSetImageAssistTipsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;
    @NonNull
    public final android.widget.TextView tvCommit;

    /**
     * The views arrive already found; PopSetImageAssistTipsBindingImpl passes them from slots 1 to
     * 3 of its mapped array.
     */
    public PopSetImageAssistTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvBody, androidx.cardview.widget.CardView cardClose, android.widget.TextView tvCommit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBody = rvBody;
        this.cardClose = cardClose;
        this.tvCommit = tvCommit;
    }
}
