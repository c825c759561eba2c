/*
 * Typed handle for the slider tip layout: a subclass passes the inflated tip TextView to the
 * constructor, and the two static bind methods turn an already-inflated view into this type by
 * handing this layout's id to the data binding library. The one-argument form uses the library's
 * default binding component.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the tip that floats over a slider's thumb; bound by the screen that inflates it.
 */
public abstract class LayoutCustomSliderTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipText;

    /**
     * The local field count goes straight to the base class; the generated subclass passes 0
     * because this layout observes nothing.
     */
    public LayoutCustomSliderTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipText = tipText;
    }

    @NonNull
    public static LayoutCustomSliderTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCustomSliderTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which generated binding to build for the view, and the
        // cast relies on that binding being a subclass of this type.
        return (LayoutCustomSliderTipBinding) bind(component, view, com.ai.writingassistant.superrobot.R.layout.layout_custom_slider_tip);
    }
}
