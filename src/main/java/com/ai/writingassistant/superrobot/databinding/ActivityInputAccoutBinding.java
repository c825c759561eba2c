/*
 * Keeps typed references to the 23 views of an account input layout as public final fields: four
 * text boxes with their four row LinearLayouts, clear and see-password controls, five TextViews
 * for titles and tips, and the llCodeAgain, rlAbout, rlFinish and llNext controls.
 * ActivityInputAccoutBindingImpl looks up every view by id and calls the constructor with them in
 * one fixed order. The constructor stores each view unchanged. Activity code then reads the fields
 * directly for the binding's whole lifetime.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the connect-email and reset-password steps (email, password, verify code).
 */
public abstract class ActivityInputAccoutBinding extends ViewDataBinding {
    /**
     * editEmail, editCode, editPassword and editConfirmPassword are read as EditText, so the
     * layout views behind these ids must be EditText or the subclass's casts fail.
     */
    @NonNull
    public final EditText editEmail;
    @NonNull
    public final EditText editCode;
    @NonNull
    public final EditText editPassword;
    @NonNull
    public final EditText editConfirmPassword;
    @NonNull
    public final TextView tvSend;
    /**
     * The clear controls are typed RelativeLayout rather than an image, so the whole container is
     * what callers reach through these fields.
     */
    @NonNull
    public final RelativeLayout rlClear;
    @NonNull
    public final RelativeLayout rlClearCode;
    /**
     * The four input rows are separate LinearLayouts from their EditTexts, so a row and its text
     * box can be handled independently.
     */
    @NonNull
    public final LinearLayout llInputEmail;
    @NonNull
    public final LinearLayout llInputCode;
    @NonNull
    public final LinearLayout llInputPassword;
    @NonNull
    public final LinearLayout llInputConfirmPassword;
    @NonNull
    public final TextView tvCodeTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final LinearLayout llCodeAgain;
    @NonNull
    public final RelativeLayout rlAbout;
    /**
     * rlSeePassowrd and ivSeePassword are distinct fields: the RelativeLayout container and the
     * ImageView are reached separately, and the same holds for the confirm-password pair.
     */
    @NonNull
    public final RelativeLayout rlSeePassowrd;
    @NonNull
    public final RelativeLayout rlSeeConfirmPassowrd;
    @NonNull
    public final ImageView ivSeePassword;
    @NonNull
    public final ImageView ivSeeConfirmPassword;
    @NonNull
    public final RelativeLayout rlFinish;
    @NonNull
    public final LinearLayout llNext;

    /**
     * Arguments follow slots 1 to 23 of the subclass's bindings array. Six are RelativeLayouts,
     * six LinearLayouts, five TextViews, four EditTexts and two ImageViews, so reordering two of
     * the same type compiles but binds the wrong view.
     */
    public ActivityInputAccoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editEmail, EditText editCode, EditText editPassword, EditText editConfirmPassword, TextView tvSend, RelativeLayout rlClear, RelativeLayout rlClearCode, LinearLayout llInputEmail, LinearLayout llInputCode, LinearLayout llInputPassword, LinearLayout llInputConfirmPassword, TextView tvCodeTips, TextView tvTitle, TextView tvTopTips, TextView tvTips, LinearLayout llCodeAgain, RelativeLayout rlAbout, RelativeLayout rlSeePassowrd, RelativeLayout rlSeeConfirmPassowrd, ImageView ivSeePassword, ImageView ivSeeConfirmPassword, RelativeLayout rlFinish, LinearLayout llNext
    ) {
        // The base class is initialized first. The only caller shown passes 0 here because this
        // layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.editEmail = editEmail;
        this.editCode = editCode;
        this.editPassword = editPassword;
        this.editConfirmPassword = editConfirmPassword;
        this.tvSend = tvSend;
        this.rlClear = rlClear;
        this.rlClearCode = rlClearCode;
        this.llInputEmail = llInputEmail;
        this.llInputCode = llInputCode;
        this.llInputPassword = llInputPassword;
        this.llInputConfirmPassword = llInputConfirmPassword;
        this.tvCodeTips = tvCodeTips;
        this.tvTitle = tvTitle;
        this.tvTopTips = tvTopTips;
        this.tvTips = tvTips;
        this.llCodeAgain = llCodeAgain;
        this.rlAbout = rlAbout;
        this.rlSeePassowrd = rlSeePassowrd;
        this.rlSeeConfirmPassowrd = rlSeeConfirmPassowrd;
        this.ivSeePassword = ivSeePassword;
        this.ivSeeConfirmPassword = ivSeeConfirmPassword;
        this.rlFinish = rlFinish;
        this.llNext = llNext;
    }
}
