/*
 * Declares the four views of a user's post list screen as final non-null fields: back, title, the
 * no-posts notice and a RecyclerView body. Only the constructor sets them, from the views a
 * subclass supplies.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the post list of a user (ProfileDetailListActivity).
 */
public abstract class ActivityProfileDetailListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvNoPosts;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * The subclass casts its array slots 1 to 4 in this parameter order.
     */
    public ActivityProfileDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.TextView tvTitle, android.widget.TextView tvNoPosts, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
        this.tvNoPosts = tvNoPosts;
        this.rvBody = rvBody;
    }
}
