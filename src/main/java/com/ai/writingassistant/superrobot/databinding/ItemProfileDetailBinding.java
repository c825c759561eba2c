/*
 * Holds references to the eleven views of a post row, so an adapter can set text and click
 * handlers without lookups by id. The subclass resolves them and passes them to the constructor in
 * slot order.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one art-zone post with its actions.
 */
public abstract class ItemProfileDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvPrompt;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvCollect;
    @NonNull
    public final android.widget.TextView tvDownload;
    @NonNull
    public final android.widget.TextView tvUnlock;
    /**
     * A LinearLayout rather than a single widget, so it can group several child views.
     */
    @NonNull
    public final android.widget.LinearLayout llOwner;
    @NonNull
    public final android.widget.TextView tvCommentSwitch;
    @NonNull
    public final android.widget.TextView tvDownloadSwitch;

    /**
     * Parameters arrive in slot order 1 to 11, so reordering them here means reordering the
     * subclass's casts as well.
     */
    public ItemProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName, android.widget.ImageView ivMore, android.widget.ImageView ivImage, android.widget.TextView tvPrompt, android.widget.TextView tvLike, android.widget.TextView tvCollect, android.widget.TextView tvDownload, android.widget.TextView tvUnlock, android.widget.LinearLayout llOwner, android.widget.TextView tvCommentSwitch, android.widget.TextView tvDownloadSwitch
    ) {
        // The base constructor runs first, and the fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.ivMore = ivMore;
        this.ivImage = ivImage;
        this.tvPrompt = tvPrompt;
        this.tvLike = tvLike;
        this.tvCollect = tvCollect;
        this.tvDownload = tvDownload;
        this.tvUnlock = tvUnlock;
        this.llOwner = llOwner;
        this.tvCommentSwitch = tvCommentSwitch;
        this.tvDownloadSwitch = tvDownloadSwitch;
    }
}
