/*
 * Gives typed, final references to the views of a settings screen. These are a card, two sliders
 * with a text view for each, a text input with a clear control, two tip anchors, and two groups of
 * three options, where each option is a container, an icon and a label. The subclass finds the
 * views and passes them to the constructor. The constructor stores them once, after the base
 * binding has been set up with the root view.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.litao.slider.NiftySlider;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the chat settings screen (reply length, memory, nickname, genders).
 */
public abstract class ActivityRoleChatNumberSetBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardNext;
    /**
     * The two sliders and the two text views after them are not linked by the binding, so callers
     * must set any text that follows a slider value.
     */
    @NonNull
    public final NiftySlider niftySlider;
    @NonNull
    public final NiftySlider niftyPastSlider;
    @NonNull
    public final TextView tvResponseCoin;
    @NonNull
    public final TextView tvPastCoin;
    @NonNull
    public final EditText editRoleDesInput;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final ScrollView scrollView;
    /**
     * rlRoleDesClear, rlResTips and rlPastTips are typed as plain View, so only View methods such
     * as click listeners and visibility are available without a cast.
     */
    @NonNull
    public final View rlRoleDesClear;
    @NonNull
    public final View rlResTips;
    @NonNull
    public final View rlPastTips;
    /**
     * The next nine fields form one option group. Each option has a container, an ImageView and a
     * TextView in the same order, so callers can update an option's icon and label together.
     */
    @NonNull
    public final View llMale;
    @NonNull
    public final ImageView ivMale;
    @NonNull
    public final TextView tvMale;
    @NonNull
    public final View llFemale;
    @NonNull
    public final ImageView ivFemale;
    @NonNull
    public final TextView tvFemale;
    @NonNull
    public final View llNonBinary;
    @NonNull
    public final ImageView ivNonBinary;
    @NonNull
    public final TextView tvNonBinary;
    /**
     * This second group has the same three-part shape but separate view instances, so changing one
     * group leaves the other as it was.
     */
    @NonNull
    public final View llYourMale;
    @NonNull
    public final ImageView ivYourMale;
    @NonNull
    public final TextView tvYourMale;
    @NonNull
    public final View llYourFemale;
    @NonNull
    public final ImageView ivYourFemale;
    @NonNull
    public final TextView tvYourFemale;
    @NonNull
    public final View llYourNonBinary;
    @NonNull
    public final ImageView ivYourNonBinary;
    @NonNull
    public final TextView tvYourNonBinary;

    /**
     * Views arrive in the order the subclass reads them from its lookup array. Adding or
     * reordering a view means changing this parameter list, the fields and the subclass call
     * together.
     */
    public ActivityRoleChatNumberSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardNext, NiftySlider niftySlider, NiftySlider niftyPastSlider, TextView tvResponseCoin, TextView tvPastCoin, EditText editRoleDesInput, TextView tvNext, ScrollView scrollView, View rlRoleDesClear, View rlResTips, View rlPastTips, View llMale, ImageView ivMale, TextView tvMale, View llFemale, ImageView ivFemale, TextView tvFemale, View llNonBinary, ImageView ivNonBinary, TextView tvNonBinary, View llYourMale, ImageView ivYourMale, TextView tvYourMale, View llYourFemale, ImageView ivYourFemale, TextView tvYourFemale, View llYourNonBinary, ImageView ivYourNonBinary, TextView tvYourNonBinary
    ) {
        // _localFieldCount is the number of observable fields the base class tracks, and the
        // subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNext = cardNext;
        this.niftySlider = niftySlider;
        this.niftyPastSlider = niftyPastSlider;
        this.tvResponseCoin = tvResponseCoin;
        this.tvPastCoin = tvPastCoin;
        this.editRoleDesInput = editRoleDesInput;
        this.tvNext = tvNext;
        this.scrollView = scrollView;
        this.rlRoleDesClear = rlRoleDesClear;
        this.rlResTips = rlResTips;
        this.rlPastTips = rlPastTips;
        this.llMale = llMale;
        this.ivMale = ivMale;
        this.tvMale = tvMale;
        this.llFemale = llFemale;
        this.ivFemale = ivFemale;
        this.tvFemale = tvFemale;
        this.llNonBinary = llNonBinary;
        this.ivNonBinary = ivNonBinary;
        this.tvNonBinary = tvNonBinary;
        this.llYourMale = llYourMale;
        this.ivYourMale = ivYourMale;
        this.tvYourMale = tvYourMale;
        this.llYourFemale = llYourFemale;
        this.ivYourFemale = ivYourFemale;
        this.tvYourFemale = tvYourFemale;
        this.llYourNonBinary = llYourNonBinary;
        this.ivYourNonBinary = ivYourNonBinary;
        this.tvYourNonBinary = tvYourNonBinary;
    }
}
