package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.writingassistant.superrobot.widget.AutoScrollRecyclerView;

/**
 * Holds the views of the Christmas lucky wheel: the wheel and its pointer, chances, play, winners and rules.
 */
public abstract class ActivityChristmasActiveBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View vStarLight;
    @NonNull
    public final ImageView ivWheel;
    @NonNull
    public final ImageView ivPointer;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView btnPlay;
    @NonNull
    public final TextView btnRules;
    @NonNull
    public final AutoScrollRecyclerView rvNotice;
    @NonNull
    public final TextView vRulesAnchor;
    @NonNull
    public final RecyclerView rvRules;
    @NonNull
    public final TextView btnBack;

    public ActivityChristmasActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView, View vStarLight, ImageView ivWheel, ImageView ivPointer, TextView tvCount, TextView btnPlay, TextView btnRules, AutoScrollRecyclerView rvNotice, TextView vRulesAnchor, RecyclerView rvRules, TextView btnBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.vStarLight = vStarLight;
        this.ivWheel = ivWheel;
        this.ivPointer = ivPointer;
        this.tvCount = tvCount;
        this.btnPlay = btnPlay;
        this.btnRules = btnRules;
        this.rvNotice = rvNotice;
        this.vRulesAnchor = vRulesAnchor;
        this.rvRules = rvRules;
        this.btnBack = btnBack;
    }
}
