package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the role-play tip pop-up 2 (text only, no views looked up).
 */
public abstract class PopRolePlayTips2Binding extends ViewDataBinding {
    public PopRolePlayTips2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
