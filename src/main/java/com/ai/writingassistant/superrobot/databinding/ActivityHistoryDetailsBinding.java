/*
 * Declares the five views of a LinearLayout-rooted layout and one bindable HistoryInfo variable. A
 * subclass implements setHistoryInfo to store the value and schedule a rebind, and the getter
 * returns whatever was stored last.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.model.main.HistoryInfo;

/**
 * Holds the views of a past question: its bound question and answer, copy, share and the banner area.
 */
public abstract class ActivityHistoryDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView btnCopy;
    @NonNull
    public final TextView btnShare;
    @NonNull
    public final FrameLayout flBottom;

    @Bindable
    protected HistoryInfo mHistoryInfo;

    public ActivityHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvQuestion, TextView tvAnswer, TextView btnCopy, TextView btnShare, FrameLayout flBottom
    ) {
        // _localFieldCount sizes the base class's observed-field table before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvQuestion = tvQuestion;
        this.tvAnswer = tvAnswer;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.flBottom = flBottom;
    }

    /**
     * Implementations store the value and trigger a rebind, so the bound views update on the next
     * executeBindings rather than at once.
     */
    public abstract void setHistoryInfo(@Nullable HistoryInfo historyInfo);

    @Nullable
    public HistoryInfo getHistoryInfo() {
        return mHistoryInfo;
    }
}
