/*
 * Gives typed access to the seven views of one option row: a constraint-layout container, an icon,
 * a description label, a coin icon, two coin-number labels and a plain View. A concrete subclass
 * locates the views and passes them in this order to the constructor, which stores each in a final
 * field. No bindable value is declared.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an image size and its price.
 */
public abstract class ItemCropScaleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCrop;
    @NonNull
    public final android.widget.ImageView ivScaleIcon;
    @NonNull
    public final android.widget.TextView tvScaleDesc;
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.TextView tvUseCoinNumber;
    /**
     * A plain View rather than a widget, so it carries no text or image of its own.
     */
    @NonNull
    public final android.view.View viewMiddle;
    @NonNull
    public final android.widget.TextView tvUseCoinNumberText;

    public ItemCropScaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clCrop, android.widget.ImageView ivScaleIcon, android.widget.TextView tvScaleDesc, android.widget.ImageView ivCoin, android.widget.TextView tvUseCoinNumber, android.view.View viewMiddle, android.widget.TextView tvUseCoinNumberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCrop = clCrop;
        this.ivScaleIcon = ivScaleIcon;
        this.tvScaleDesc = tvScaleDesc;
        this.ivCoin = ivCoin;
        this.tvUseCoinNumber = tvUseCoinNumber;
        this.viewMiddle = viewMiddle;
        this.tvUseCoinNumberText = tvUseCoinNumberText;
    }
}
