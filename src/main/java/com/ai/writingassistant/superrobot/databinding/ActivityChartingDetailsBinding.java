package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a card or past writing: the text field, its price, Write, the answer and the
 * door to the writing's details.
 */
public abstract class ActivityChartingDetailsBinding extends ViewDataBinding {
    @NonNull
    public final EditText tvInput;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView btnWrite;
    @NonNull
    public final TextView btnDetails;

    public ActivityChartingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText tvInput, TextView tvCoin, TextView tvAnswer, TextView btnWrite, TextView btnDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInput = tvInput;
        this.tvCoin = tvCoin;
        this.tvAnswer = tvAnswer;
        this.btnWrite = btnWrite;
        this.btnDetails = btnDetails;
    }
}
