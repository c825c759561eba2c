package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tip about paid downloads.
 */
public abstract class ShowDownloadCoinTipsPopBinding extends ViewDataBinding {

    public ShowDownloadCoinTipsPopBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
