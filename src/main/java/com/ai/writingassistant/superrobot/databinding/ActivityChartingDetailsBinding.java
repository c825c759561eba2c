package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a card or past writing: the card text, its price and the answer.
 */
public abstract class ActivityChartingDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInput;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvAnswer;

    public ActivityChartingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvInput, TextView tvCoin, TextView tvAnswer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInput = tvInput;
        this.tvCoin = tvCoin;
        this.tvAnswer = tvAnswer;
    }
}
