/*
 * Keeps final references to eight views of the pop-up: four images, three text views and a
 * LinearLayout. The subclass constructor sets them once, so callers reach them without
 * findViewById.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the Christmas wheel's result pop-up.
 */
public abstract class PopChristmasActiveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnLater;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final ImageView ivAgain;
    @NonNull
    public final ImageView ivWheel;
    @NonNull
    public final LinearLayout llCoin;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final ImageView btnNext;

    /**
     * The parameters follow slots 1 to 8 of the subclass's lookup array. Several share a type, so
     * swapping two of the same type would compile and run while wiring the wrong view.
     */
    public PopChristmasActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnLater, TextView tvContent1, ImageView ivAgain, ImageView ivWheel, LinearLayout llCoin, TextView tvCoin, TextView tvContent2, ImageView btnNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLater = btnLater;
        this.tvContent1 = tvContent1;
        this.ivAgain = ivAgain;
        this.ivWheel = ivWheel;
        this.llCoin = llCoin;
        this.tvCoin = tvCoin;
        this.tvContent2 = tvContent2;
        this.btnNext = btnNext;
    }
}
