/*
 * Abstract holder for a character-details pop-up: a RoundImage avatar, three text lines, a collect
 * card with its image, and a cancel text. The subclass finds these seven views and passes them in
 * constructor order, and each is kept in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a character's details pop-up.
 */
public abstract class PopRoleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage ivAvatar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvAgeGender;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final androidx.cardview.widget.CardView cardCollect;
    @NonNull
    public final android.widget.ImageView ivCollect;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * tvName, tvAgeGender, tvDesc and tvCancel share the TextView type, so the compiler does not
     * check their positions; a shifted argument puts text on the wrong line.
     */
    public PopRoleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.widget.RoundImage ivAvatar, android.widget.TextView tvName, android.widget.TextView tvAgeGender, android.widget.TextView tvDesc, androidx.cardview.widget.CardView cardCollect, android.widget.ImageView ivCollect, android.widget.TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvAgeGender = tvAgeGender;
        this.tvDesc = tvDesc;
        this.cardCollect = cardCollect;
        this.ivCollect = ivCollect;
        this.tvCancel = tvCancel;
    }
}
