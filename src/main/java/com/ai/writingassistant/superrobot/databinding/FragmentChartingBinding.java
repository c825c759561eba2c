/*
 * Abstract base that keeps six views of one layout as public final fields, each assigned once by
 * the constructor: two LinearLayout and TextView pairs, a MagicIndicator and a ViewPager.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of the writing screen: its two tab buttons, the tab titles and the pager.
 */
public abstract class FragmentChartingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSuggestions;
    @NonNull
    public final TextView tvSuggestions;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are positional and must match the subclass's casts of bindings[1] to bindings[6];
     * swapping the two LinearLayouts or the two TextViews would compile but bind each field to the
     * wrong view.
     */
    public FragmentChartingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llSuggestions, TextView tvSuggestions, LinearLayout llHistory, TextView tvHistory, MagicIndicator magicIndicator, ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSuggestions = llSuggestions;
        this.tvSuggestions = tvSuggestions;
        this.llHistory = llHistory;
        this.tvHistory = tvHistory;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
