/*
 * Abstract holder for a pop-up made of a title, an image inside a FrameLayout, a content text,
 * eight countdown text views (tens and units for days, hours, minutes and seconds), and cancel and
 * confirm texts separated by a plain View. A subclass finds the fifteen views in the inflated tree
 * and passes them to the constructor in a fixed order, and the constructor only stores them.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the pop-up of the user's own entry: its image, status text and the sign-up countdown.
 */
public abstract class PopNotifySubmitedBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDayTens;
    @NonNull
    public final TextView tvDayUnits;
    @NonNull
    public final TextView tvHourTens;
    @NonNull
    public final TextView tvHourUnits;
    @NonNull
    public final TextView tvMinuteTens;
    @NonNull
    public final TextView tvMinuteUnits;
    @NonNull
    public final TextView tvSecondTens;
    @NonNull
    public final TextView tvSecondUnits;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View viewCancelLine;
    @NonNull
    public final TextView tvSure;

    public PopNotifySubmitedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle, FrameLayout imageContainer, ImageView ivImage, TextView tvContent, TextView tvDayTens, TextView tvDayUnits, TextView tvHourTens, TextView tvHourUnits, TextView tvMinuteTens, TextView tvMinuteUnits, TextView tvSecondTens, TextView tvSecondUnits, TextView tvCancel, View viewCancelLine, TextView tvSure
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.imageContainer = imageContainer;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.tvDayTens = tvDayTens;
        this.tvDayUnits = tvDayUnits;
        this.tvHourTens = tvHourTens;
        this.tvHourUnits = tvHourUnits;
        this.tvMinuteTens = tvMinuteTens;
        this.tvMinuteUnits = tvMinuteUnits;
        this.tvSecondTens = tvSecondTens;
        this.tvSecondUnits = tvSecondUnits;
        this.tvCancel = tvCancel;
        this.viewCancelLine = viewCancelLine;
        this.tvSure = tvSure;
    }
}
