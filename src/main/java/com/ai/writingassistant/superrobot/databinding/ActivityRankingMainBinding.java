/*
 * Declares the ranking screen's views as final non-null fields. There is a RecyclerView at the top
 * and a RecyclerView for the body, and between them three groups of five views each, listed second
 * place, first place, then third. Each group holds a CardView, an image view, a text view whose
 * name starts with iv, a name text view and a logo image view. The constructor is the only writer;
 * a subclass passes the views in.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the overall ranking: the tabs, the top three and the rest of the tab's users.
 */
public abstract class ActivityRankingMainBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTop;
    @NonNull
    public final CardView cardSecondHead;
    @NonNull
    public final ImageView ivSecondHead;
    /**
     * This is a TextView despite its iv prefix, so code must call text methods on it, not image
     * methods; the same holds for ivFirstPlusHead and ivThreePlusHead.
     */
    @NonNull
    public final TextView ivSecondPlusHead;
    @NonNull
    public final TextView tvSecondName;
    @NonNull
    public final ImageView ivSecondLevelLogo;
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
    public final CardView cardThreeHead;
    @NonNull
    public final ImageView ivThreeHead;
    @NonNull
    public final TextView ivThreePlusHead;
    @NonNull
    public final TextView tvThreeName;
    @NonNull
    public final ImageView ivThreeLevelLogo;
    @NonNull
    public final RecyclerView rvBody;

    /**
     * The 17 view parameters must stay in the order the subclass casts its slots 1 to 17.
     * Otherwise the cards, images and texts of different places get mixed up or fail to cast.
     */
    public ActivityRankingMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvTop, CardView cardSecondHead, ImageView ivSecondHead, TextView ivSecondPlusHead, TextView tvSecondName, ImageView ivSecondLevelLogo, CardView cardFirstHead, ImageView ivFirstHead, TextView ivFirstPlusHead, TextView tvFirstName, ImageView ivFirstLevelLogo, CardView cardThreeHead, ImageView ivThreeHead, TextView ivThreePlusHead, TextView tvThreeName, ImageView ivThreeLevelLogo, RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTop = rvTop;
        this.cardSecondHead = cardSecondHead;
        this.ivSecondHead = ivSecondHead;
        this.ivSecondPlusHead = ivSecondPlusHead;
        this.tvSecondName = tvSecondName;
        this.ivSecondLevelLogo = ivSecondLevelLogo;
        this.cardFirstHead = cardFirstHead;
        this.ivFirstHead = ivFirstHead;
        this.ivFirstPlusHead = ivFirstPlusHead;
        this.tvFirstName = tvFirstName;
        this.ivFirstLevelLogo = ivFirstLevelLogo;
        this.cardThreeHead = cardThreeHead;
        this.ivThreeHead = ivThreeHead;
        this.ivThreePlusHead = ivThreePlusHead;
        this.tvThreeName = tvThreeName;
        this.ivThreeLevelLogo = ivThreeLevelLogo;
        this.rvBody = rvBody;
    }
}
