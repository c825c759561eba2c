/*
 * Declares the nine typed view fields of a follower row: three icon images, a level hint image,
 * the name text, a follow container, a CardView with its text, and a RelativeLayout. A subclass
 * fills all of them once through the constructor from the mapped views, and ViewDataBinding
 * receives the component, the root and the observable count. The fields are final and public, so
 * list adapters read them directly to set content and listeners.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one row of the followers and following lists.
 */
public abstract class ItemFollowersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView registerIcon;
    @NonNull
    public final android.widget.ImageView ivPlusHead;
    @NonNull
    public final android.widget.ImageView ivLevelLogo;
    @NonNull
    public final android.widget.ImageView ivLevelTips;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.LinearLayout llFollow;
    @NonNull
    public final androidx.cardview.widget.CardView cardCommit;
    @NonNull
    public final android.widget.TextView tvCommit;
    @NonNull
    public final android.widget.RelativeLayout rlMore;

    /**
     * The parameter order must match the subclass's slot order, registerIcon first and rlMore
     * last. A swapped pair of the same type, for example two ImageViews, would compile but bind
     * the wrong view.
     */
    public ItemFollowersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView registerIcon, android.widget.ImageView ivPlusHead, android.widget.ImageView ivLevelLogo, android.widget.ImageView ivLevelTips, android.widget.TextView tvName, android.widget.LinearLayout llFollow, androidx.cardview.widget.CardView cardCommit, android.widget.TextView tvCommit, android.widget.RelativeLayout rlMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerIcon = registerIcon;
        this.ivPlusHead = ivPlusHead;
        this.ivLevelLogo = ivLevelLogo;
        this.ivLevelTips = ivLevelTips;
        this.tvName = tvName;
        this.llFollow = llFollow;
        this.cardCommit = cardCommit;
        this.tvCommit = tvCommit;
        this.rlMore = rlMore;
    }
}
