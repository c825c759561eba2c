/*
 * Declares the three typed view fields of the choice item: the scene container, its text and the
 * check image. A subclass passes the mapped views to the constructor. The constructor stores them
 * and hands the component, the root and the observable count to ViewDataBinding.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a prompt tag.
 */
public abstract class ItemFlexChoiceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScene;
    @NonNull
    public final android.widget.TextView tvScene;
    @NonNull
    public final android.widget.ImageView ivCheck;

    /**
     * The views must arrive in the order clScene, tvScene, ivCheck. The fields are final, so they
     * cannot be swapped after construction.
     */
    public ItemFlexChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clScene, android.widget.TextView tvScene, android.widget.ImageView ivCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clScene = clScene;
        this.tvScene = tvScene;
        this.ivCheck = ivCheck;
    }
}
