/*
 * Declares final, non-null references to the views of the user's page: eight text views, the owner
 * row as a LinearLayout and the body list as a RecyclerView. Code that holds the binding reads
 * these fields directly instead of searching by id. A concrete subclass finds the views and passes
 * them to the constructor, which is the only place the fields are set.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a user's page (MineHomePageActivity).
 */
public abstract class ActivityMineHomePageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvFollowers;
    @NonNull
    public final android.widget.TextView tvFollowing;
    @NonNull
    public final android.widget.LinearLayout llOwner;
    @NonNull
    public final android.widget.TextView tvFollow;
    @NonNull
    public final android.widget.TextView tvBlock;
    @NonNull
    public final android.widget.TextView tvNoPosts;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * The parameter order must match the order in which the subclass casts its array entries, or a
     * view lands in the wrong field or a cast fails.
     */
    public ActivityMineHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.TextView tvName, android.widget.TextView tvUserId, android.widget.TextView tvFollowers, android.widget.TextView tvFollowing, android.widget.LinearLayout llOwner, android.widget.TextView tvFollow, android.widget.TextView tvBlock, android.widget.TextView tvNoPosts, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.tvName = tvName;
        this.tvUserId = tvUserId;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.llOwner = llOwner;
        this.tvFollow = tvFollow;
        this.tvBlock = tvBlock;
        this.tvNoPosts = tvNoPosts;
        this.rvBody = rvBody;
    }
}
