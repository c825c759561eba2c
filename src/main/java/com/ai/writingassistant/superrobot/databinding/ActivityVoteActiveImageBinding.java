/*
 * Holds final references to one page's image view, description text, card and count text. The
 * subclass finds these views, and the constructor stores each of them once, after the base binding
 * is set up. The card is typed as CardView, so card styling methods can be called without a cast.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

/**
 * Holds the views of one entry's page: its image, description, votes and the vote button.
 */
public abstract class ActivityVoteActiveImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final CardView cardVote;
    @NonNull
    public final TextView tvVoteCount;

    public ActivityVoteActiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage, TextView tvDesc, CardView cardVote, TextView tvVoteCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvDesc = tvDesc;
        this.cardVote = cardVote;
        this.tvVoteCount = tvVoteCount;
    }
}
