/*
 * Holds direct, final references to five views of the pop-up so callers can reach them without
 * findViewById. A subclass looks the views up once and passes them into the constructor, and the
 * references never change after that.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the sensitive-content pop-up.
 */
public abstract class PopChoiceSentiveBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rlChoiceBlur;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat secondSwitch;
    @NonNull
    public final android.widget.RelativeLayout rlChoiceBlock;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat firstSwitch;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * The parameter order must match the subclass's casts, because each view comes from a fixed
     * slot of its lookup array. Swapping the two switches or the two RelativeLayouts would compile
     * yet wire the wrong view, and other swaps throw ClassCastException.
     */
    public PopChoiceSentiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlChoiceBlur, androidx.appcompat.widget.SwitchCompat secondSwitch, android.widget.RelativeLayout rlChoiceBlock, androidx.appcompat.widget.SwitchCompat firstSwitch, android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlChoiceBlur = rlChoiceBlur;
        this.secondSwitch = secondSwitch;
        this.rlChoiceBlock = rlChoiceBlock;
        this.firstSwitch = firstSwitch;
        this.tvCancel = tvCancel;
    }
}
