/*
 * Abstract binding base for one history row. It holds the top view, the question and answer texts,
 * a delete layout and an ad CardView, plus a bindable ChartBodyInfo.ListBean item. Subclasses
 * implement setItem to store the item and schedule a rebind, and getItem returns whatever was last
 * stored.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo;

/**
 * Holds the views of one past writing; the bound item shows its question and answer.
 */
public abstract class ItemChartHistoryBinding extends ViewDataBinding {
    @NonNull
    public final View viewTop;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final CardView cardAd;

    /**
     * May be null; the subclass then binds null text to both text views.
     */
    @Bindable
    protected ChartBodyInfo.ListBean mItem;

    public ItemChartHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewTop, TextView tvQuestion, TextView tvAnswer, LinearLayout llDelete, CardView cardAd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTop = viewTop;
        this.tvQuestion = tvQuestion;
        this.tvAnswer = tvAnswer;
        this.llDelete = llDelete;
        this.cardAd = cardAd;
    }

    /**
     * Implementations must both store the item and flag a rebind; storing alone would leave the
     * texts stale.
     */
    public abstract void setItem(@Nullable ChartBodyInfo.ListBean item);

    /**
     * Returns the last item passed to setItem, or null before any call.
     */
    @Nullable
    public ChartBodyInfo.ListBean getItem() {
        return mItem;
    }
}
