/*
 * Abstract binding base that holds a reference to the single TextView of a rule row, set once by
 * the subclass constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the view of one rule (or tip) line.
 */
public abstract class ItemActiveRulesBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRule;

    public ItemActiveRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvRule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRule = tvRule;
    }
}
