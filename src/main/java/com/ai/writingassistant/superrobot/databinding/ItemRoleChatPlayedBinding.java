/*
 * Keeps direct references to the five views of one row so callers can reach them without searching
 * the view tree; a subclass finds the views and passes them in, and this class only stores them.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one played character row.
 */
public abstract class ItemRoleChatPlayedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.ImageView ivCollected;
    @NonNull
    public final android.view.View viewRed;

    public ItemRoleChatPlayedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHeader, android.widget.TextView tvName, android.widget.TextView tvMessage, android.widget.ImageView ivCollected, android.view.View viewRed
    ) {
        // The root view and the count of observed fields stay with ViewDataBinding; only the five
        // child views are kept here, each assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeader = ivHeader;
        this.tvName = tvName;
        this.tvMessage = tvMessage;
        this.ivCollected = ivCollected;
        this.viewRed = viewRed;
    }
}
