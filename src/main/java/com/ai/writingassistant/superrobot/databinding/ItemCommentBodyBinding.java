/*
 * Gives typed access to the views of one row: a head image, two badge images, a time label, a
 * has-more layout and a nested RecyclerView, plus a bindable ListBean value. A concrete subclass
 * supplies the views and implements setData, and getData returns whatever was stored.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one comment.
 */
public abstract class ItemCommentBodyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivPlusHead;
    @NonNull
    public final android.widget.ImageView ivLevelLogo;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.LinearLayout llCommentHasMore;
    /**
     * A nested list inside the row; nothing here sets its adapter or layout manager, so the holder
     * of this binding has to supply them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChild;

    /**
     * Null until setData is called; protected so the subclass can assign it.
     */
    @Bindable
    protected com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean mData;

    public ItemCommentBodyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHead, android.widget.ImageView ivPlusHead, android.widget.ImageView ivLevelLogo, android.widget.TextView tvTime, android.widget.LinearLayout llCommentHasMore, androidx.recyclerview.widget.RecyclerView rvChild
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivPlusHead = ivPlusHead;
        this.ivLevelLogo = ivLevelLogo;
        this.tvTime = tvTime;
        this.llCommentHasMore = llCommentHasMore;
        this.rvChild = rvChild;
    }

    public abstract void setData(@Nullable com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean data);

    @Nullable
    public com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean getData() {
        return mData;
    }
}
