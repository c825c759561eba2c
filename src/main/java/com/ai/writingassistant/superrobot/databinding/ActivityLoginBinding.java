/*
 * Keeps fourteen views of an email login layout in public final fields: two divider Views, the
 * email and password boxes, the rlClear and rlSeePassword controls with ivSeePassword, and the
 * tvSkip, tvWhy, tvReset and tvRestore texts. It also keeps the llTips, llConectEmail and llNext
 * rows. ActivityLoginBindingImpl looks up each view and passes it to the constructor in one order,
 * and the fields stay fixed afterwards.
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
 * Holds the views of the email login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * viewEmailLine and viewPasswordLine are plain Views, so any view class in the layout
     * satisfies these fields.
     */
    @NonNull
    public final View viewEmailLine;
    @NonNull
    public final View viewPasswordLine;
    @NonNull
    public final EditText editEmail;
    @NonNull
    public final EditText editPassword;
    @NonNull
    public final RelativeLayout rlClear;
    @NonNull
    public final TextView tvSkip;
    /**
     * The RelativeLayout container and the ImageView inside the see-password control are separate
     * fields.
     */
    @NonNull
    public final RelativeLayout rlSeePassword;
    @NonNull
    public final ImageView ivSeePassword;
    @NonNull
    public final TextView tvWhy;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final LinearLayout llConectEmail;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvRestore;
    @NonNull
    public final LinearLayout llNext;

    /**
     * Arguments follow slots 1 to 14 of the subclass's bindings array. Four of them are TextViews
     * and three are LinearLayouts, so same-typed arguments can be swapped without any compile
     * error.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewEmailLine, View viewPasswordLine, EditText editEmail, EditText editPassword, RelativeLayout rlClear, TextView tvSkip, RelativeLayout rlSeePassword, ImageView ivSeePassword, TextView tvWhy, LinearLayout llTips, LinearLayout llConectEmail, TextView tvReset, TextView tvRestore, LinearLayout llNext
    ) {
        // The base class is initialized before the fields; the subclass passes 0 observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewEmailLine = viewEmailLine;
        this.viewPasswordLine = viewPasswordLine;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.rlClear = rlClear;
        this.tvSkip = tvSkip;
        this.rlSeePassword = rlSeePassword;
        this.ivSeePassword = ivSeePassword;
        this.tvWhy = tvWhy;
        this.llTips = llTips;
        this.llConectEmail = llConectEmail;
        this.tvReset = tvReset;
        this.tvRestore = tvRestore;
        this.llNext = llNext;
    }
}
