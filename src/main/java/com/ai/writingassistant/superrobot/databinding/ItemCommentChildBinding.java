/*
 * Gives typed access to the seven views of one row: a head image, two badge images, time and
 * content labels, a more icon and a reply label, together with a bindable ListBean. A concrete
 * subclass locates the views, passes them to the constructor in that order and implements setData,
 * while getData returns the stored value.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one reply.
 */
public abstract class ItemCommentChildBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivPlusHead;
    @NonNull
    public final android.widget.ImageView ivLevelLogo;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvChildContent;
    @NonNull
    public final android.widget.ImageView ivCommentChildMore;
    @NonNull
    public final android.widget.TextView tvCommentChildReply;

    /**
     * The same ListBean type that the comment body binding holds; null until setData assigns it.
     */
    @Bindable
    protected com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean mData;

    /**
     * Parameter order fixes which view lands in which field; the subclass passes mapped slots 1 to
     * 7 in this order.
     */
    public ItemCommentChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHead, android.widget.ImageView ivPlusHead, android.widget.ImageView ivLevelLogo, android.widget.TextView tvTime, android.widget.TextView tvChildContent, android.widget.ImageView ivCommentChildMore, android.widget.TextView tvCommentChildReply
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivPlusHead = ivPlusHead;
        this.ivLevelLogo = ivLevelLogo;
        this.tvTime = tvTime;
        this.tvChildContent = tvChildContent;
        this.ivCommentChildMore = ivCommentChildMore;
        this.tvCommentChildReply = tvCommentChildReply;
    }

    public abstract void setData(@Nullable com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean data);

    @Nullable
    public com.ai.writingassistant.superrobot.model.main.ArtZoneCommentInfo.ListBean getData() {
        return mData;
    }
}
