package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;

/**
 * Holds the views of a contest page: top image, registrations now/limit, sign-up countdown, the
 * join button with its status, and the rules.
 */
public abstract class ActivityActiveMainBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView ivTopImage;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvNow;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvDayTens;
    @NonNull
    public final TextView tvDayUnits;
    @NonNull
    public final TextView tvHourTens;
    @NonNull
    public final TextView tvHourUnits;
    @NonNull
    public final TextView tvMinuteTens;
    @NonNull
    public final TextView tvMinuteUnits;
    @NonNull
    public final TextView tvSecondTens;
    @NonNull
    public final TextView tvSecondUnits;
    @NonNull
    public final FrameLayout btnJoin;
    @NonNull
    public final View ivStatusBg;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView viewL;
    @NonNull
    public final TextView btnQuery;
    @NonNull
    public final TextView vRulesAnchor;
    @NonNull
    public final RecyclerView rvRules;
    @NonNull
    public final View viewH;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final PAGView pagLoading;

    public ActivityActiveMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView, ImageView ivTopImage, LinearLayout llContent, TextView tvNow, TextView tvLimit, TextView tvDayTens, TextView tvDayUnits, TextView tvHourTens, TextView tvHourUnits, TextView tvMinuteTens, TextView tvMinuteUnits, TextView tvSecondTens, TextView tvSecondUnits, FrameLayout btnJoin, View ivStatusBg, TextView tvStatus, TextView viewL, TextView btnQuery, TextView vRulesAnchor, RecyclerView rvRules, View viewH, TextView btnBack, PAGView pagLoading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.ivTopImage = ivTopImage;
        this.llContent = llContent;
        this.tvNow = tvNow;
        this.tvLimit = tvLimit;
        this.tvDayTens = tvDayTens;
        this.tvDayUnits = tvDayUnits;
        this.tvHourTens = tvHourTens;
        this.tvHourUnits = tvHourUnits;
        this.tvMinuteTens = tvMinuteTens;
        this.tvMinuteUnits = tvMinuteUnits;
        this.tvSecondTens = tvSecondTens;
        this.tvSecondUnits = tvSecondUnits;
        this.btnJoin = btnJoin;
        this.ivStatusBg = ivStatusBg;
        this.tvStatus = tvStatus;
        this.viewL = viewL;
        this.btnQuery = btnQuery;
        this.vRulesAnchor = vRulesAnchor;
        this.rvRules = rvRules;
        this.viewH = viewH;
        this.btnBack = btnBack;
        this.pagLoading = pagLoading;
    }
}
