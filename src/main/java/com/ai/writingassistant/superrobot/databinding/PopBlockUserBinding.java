/*
 * Typed handle for the block and unblock pop-up layout: a CardView for closing it, three
 * ImageViews, two TextViews for the action and content, a RecyclerView, and a commit TextView. The
 * constructor stores the eight views in the order the generated subclass casts them from slots 1
 * to 8 of its binding array.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the block and unblock pop-up.
 */
public abstract class PopBlockUserBinding extends ViewDataBinding {
    /**
     * A CardView, so it takes clicks as a whole rather than through an inner icon.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;
    /**
     * firstIcon, ivPlusHead and ivLevelLogo share a type; keep their order aligned with the
     * subclass's slots.
     */
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView ivPlusHead;
    @NonNull
    public final android.widget.ImageView ivLevelLogo;
    /**
     * actionText and tvContent are both TextViews; a swap in order would compile and put text in
     * the wrong view.
     */
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final android.widget.TextView tvCommit;

    /**
     * The subclass passes 0 as the local field count.
     */
    public PopBlockUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardClose, android.widget.ImageView firstIcon, android.widget.ImageView ivPlusHead, android.widget.ImageView ivLevelLogo, android.widget.TextView actionText, android.widget.TextView tvContent, androidx.recyclerview.widget.RecyclerView rvBody, android.widget.TextView tvCommit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
        this.firstIcon = firstIcon;
        this.ivPlusHead = ivPlusHead;
        this.ivLevelLogo = ivLevelLogo;
        this.actionText = actionText;
        this.tvContent = tvContent;
        this.rvBody = rvBody;
        this.tvCommit = tvCommit;
    }
}
