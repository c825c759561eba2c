/*
 * Declares the six typed view fields of a contest entry card: the root CardView, a top image, a
 * label, a divider, a like image and an inner CardView. A subclass fills them once through the
 * constructor, and the base stores the component, the root and the observable count. The fields
 * are public and final, so adapters use them directly to set content and listeners.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

/**
 * Holds the views of one contest entry: the card (opens the entry), its number, the vote button and the voted mark.
 */
public abstract class ItemJoinActiveImageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final ImageView ivDotedLike;
    @NonNull
    public final CardView cardVoted;

    /**
     * cardRoot is the layout root and the rest follow slot order 1 to 5. imageTop and ivDotedLike
     * are both ImageViews, so swapping them still compiles.
     */
    public ItemJoinActiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot, ImageView imageTop, TextView textLabel, View viewDivider, ImageView ivDotedLike, CardView cardVoted
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.imageTop = imageTop;
        this.textLabel = textLabel;
        this.viewDivider = viewDivider;
        this.ivDotedLike = ivDotedLike;
        this.cardVoted = cardVoted;
    }
}
