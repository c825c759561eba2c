/*
 * Abstract binding with 23 final view references for a ranking layout: a top background, a podium
 * container, three matching groups of six views, then two TextViews and a PAGView. Each group has
 * a LinearLayout root, a CardView, an ImageView head, a TextView PlusHead, a TextView name and an
 * ImageView level logo. ActivityActiveResultRankingBindingImpl passes all of them to the one
 * constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import org.libpag.PAGView;

/**
 * Holds the views of a contest's result: the header image, the podium of the three best entries and the about button.
 */
public abstract class ActivityActiveResultRankingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTopBackground;
    @NonNull
    public final LinearLayout llTopTreeRoot;
    @NonNull
    public final LinearLayout llSecondRoot;
    @NonNull
    public final CardView cardSecondHead;
    @NonNull
    public final ImageView ivSecondHead;
    /**
     * Despite the iv prefix this is a TextView, so it takes text, not an image; the First and
     * Three counterparts are TextViews too.
     */
    @NonNull
    public final TextView ivSecondPlusHead;
    @NonNull
    public final TextView tvSecondName;
    @NonNull
    public final ImageView ivSecondLevelLogo;
    /**
     * Same six-view shape as the Second group, in the same order.
     */
    @NonNull
    public final LinearLayout llFirstRoot;
    @NonNull
    public final CardView cardFirstHead;
    @NonNull
    public final ImageView ivFirstHead;
    @NonNull
    public final TextView ivFirstPlusHead;
    @NonNull
    public final TextView tvFirstName;
    @NonNull
    public final ImageView ivFirstLevelLogo;
    @NonNull
    public final LinearLayout llThreeRoot;
    @NonNull
    public final CardView cardThreeHead;
    @NonNull
    public final ImageView ivThreeHead;
    @NonNull
    public final TextView ivThreePlusHead;
    @NonNull
    public final TextView tvThreeName;
    @NonNull
    public final ImageView ivThreeLevelLogo;
    /**
     * cardFinish and cardAbout are TextViews, not CardViews.
     */
    @NonNull
    public final TextView cardFinish;
    @NonNull
    public final TextView cardAbout;
    @NonNull
    public final PAGView pagView;

    /**
     * Groups arrive in the order Second, First, Three, matching slots 3–8, 9–14 and 15–20 in the
     * Impl. This parameter list and the Impl's cast list must change together, or views land in
     * the wrong fields.
     */
    public ActivityActiveResultRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTopBackground, LinearLayout llTopTreeRoot, LinearLayout llSecondRoot, CardView cardSecondHead, ImageView ivSecondHead, TextView ivSecondPlusHead, TextView tvSecondName, ImageView ivSecondLevelLogo, LinearLayout llFirstRoot, CardView cardFirstHead, ImageView ivFirstHead, TextView ivFirstPlusHead, TextView tvFirstName, ImageView ivFirstLevelLogo, LinearLayout llThreeRoot, CardView cardThreeHead, ImageView ivThreeHead, TextView ivThreePlusHead, TextView tvThreeName, ImageView ivThreeLevelLogo, TextView cardFinish, TextView cardAbout, PAGView pagView
    ) {
        // _localFieldCount is the number of observable fields; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopBackground = ivTopBackground;
        this.llTopTreeRoot = llTopTreeRoot;
        this.llSecondRoot = llSecondRoot;
        this.cardSecondHead = cardSecondHead;
        this.ivSecondHead = ivSecondHead;
        this.ivSecondPlusHead = ivSecondPlusHead;
        this.tvSecondName = tvSecondName;
        this.ivSecondLevelLogo = ivSecondLevelLogo;
        this.llFirstRoot = llFirstRoot;
        this.cardFirstHead = cardFirstHead;
        this.ivFirstHead = ivFirstHead;
        this.ivFirstPlusHead = ivFirstPlusHead;
        this.tvFirstName = tvFirstName;
        this.ivFirstLevelLogo = ivFirstLevelLogo;
        this.llThreeRoot = llThreeRoot;
        this.cardThreeHead = cardThreeHead;
        this.ivThreeHead = ivThreeHead;
        this.ivThreePlusHead = ivThreePlusHead;
        this.tvThreeName = tvThreeName;
        this.ivThreeLevelLogo = ivThreeLevelLogo;
        this.cardFinish = cardFinish;
        this.cardAbout = cardAbout;
        this.pagView = pagView;
    }
}
