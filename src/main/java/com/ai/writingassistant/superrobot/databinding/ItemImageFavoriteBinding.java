/*
 * Declares the seven typed view fields of a favourite tile: an inner LinearLayout, an add
 * CardView, a picture container with its image, and a bottom bar with a title and a more image. A
 * subclass fills them once through the constructor. The fields are final and public, so adapters
 * use them directly to show content and attach listeners. llRoot is a child slot and not the
 * layout root, which the subclass keeps separately.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a favourite folder tile.
 */
public abstract class ItemImageFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final androidx.cardview.widget.CardView cardAdd;
    @NonNull
    public final android.widget.RelativeLayout rlPic;
    @NonNull
    public final android.widget.ImageView imageLeft;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView ivMore;

    /**
     * Arguments must follow slot order 1 to 7, llRoot through ivMore. Two ImageViews and two
     * LinearLayouts share types, so a swap would still compile.
     */
    public ItemImageFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llRoot, androidx.cardview.widget.CardView cardAdd, android.widget.RelativeLayout rlPic, android.widget.ImageView imageLeft, android.widget.LinearLayout llBottom, android.widget.TextView titleText, android.widget.ImageView ivMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.cardAdd = cardAdd;
        this.rlPic = rlPic;
        this.imageLeft = imageLeft;
        this.llBottom = llBottom;
        this.titleText = titleText;
        this.ivMore = ivMore;
    }
}
