/*
 * Declares the five typed view fields of a history card: the root CardView, a Banner from the
 * youth banner library, a choice container and two images. A subclass fills them once through the
 * constructor. Here the card field is the layout root itself.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an image-history card.
 */
public abstract class ItemImageHistoryGrideBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.RelativeLayout rlChoice;
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final android.widget.ImageView ivDelete;

    /**
     * cardRoot receives the layout root and the others follow in slot order. The ImageViews
     * ivSelected and ivDelete share a type, so their order matters.
     */
    public ItemImageHistoryGrideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardRoot, com.youth.banner.Banner banner, android.widget.RelativeLayout rlChoice, android.widget.ImageView ivSelected, android.widget.ImageView ivDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.banner = banner;
        this.rlChoice = rlChoice;
        this.ivSelected = ivSelected;
        this.ivDelete = ivDelete;
    }
}
