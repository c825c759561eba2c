/*
 * Abstract binding base for a writing card, holding its input text and coin text views, each
 * assigned once in the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one writing card: its text and its price.
 */
public abstract class ItemChartingChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInput;
    @NonNull
    public final TextView tvCoin;

    public ItemChartingChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvInput, TextView tvCoin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInput = tvInput;
        this.tvCoin = tvCoin;
    }
}
