/*
 * Gives typed access to the card view of a single dot; a concrete subclass finds the card in the
 * inflated layout and passes it to the constructor, which stores it in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the dot of one character in the role-play page indicator.
 */
public abstract class ItemChoiceRolePointBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    public ItemChoiceRolePointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
