/*
 * Keeps final references to the crop screen's views, supplied already cast by a subclass
 * constructor. A UCropView from the uCrop library does the cropping. Beside it are two RoundImage
 * views, a text view and two controls typed only as View.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;
import com.ai.writingassistant.superrobot.widget.RoundImage;
import com.yalantis.ucrop.view.UCropView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the crop screen of a character's photo or avatar.
 */
public abstract class ActivityChartRoleCropBinding extends ViewDataBinding {
    @NonNull
    public final View cardNext;
    @NonNull
    public final UCropView uCropView;
    @NonNull
    public final View rlFinishBaseTitle;
    @NonNull
    public final RoundImage ivRole;
    @NonNull
    public final RoundImage ivRoleHeader;
    @NonNull
    public final TextView secondTextView;

    /**
     * Each argument is stored unchanged. The local field count goes to ViewDataBinding for its
     * observer slots.
     */
    public ActivityChartRoleCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cardNext, UCropView uCropView, View rlFinishBaseTitle, RoundImage ivRole, RoundImage ivRoleHeader, TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNext = cardNext;
        this.uCropView = uCropView;
        this.rlFinishBaseTitle = rlFinishBaseTitle;
        this.ivRole = ivRole;
        this.ivRoleHeader = ivRoleHeader;
        this.secondTextView = secondTextView;
    }
}
