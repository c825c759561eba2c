/*
 * Abstract binding base for one row of the block list. It holds a head photo, a second image
 * beside it, a level logo, a level tips image, the nickname text, and a CardView with a text
 * inside. The fields are final and assigned once, in parameter order, so the subclass must pass
 * its slots in exactly this sequence.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one row of the block list.
 */
public abstract class ItemBlockListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeadPhoto;
    @NonNull
    public final android.widget.ImageView ivPlusHead;
    @NonNull
    public final android.widget.ImageView ivLevelLogo;
    @NonNull
    public final android.widget.ImageView ivLevelTips;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final androidx.cardview.widget.CardView cardCommit;
    @NonNull
    public final android.widget.TextView tvCommit;

    /**
     * The parameter order here matches slots 1 to 7 in the subclass's id table.
     */
    public ItemBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHeadPhoto, android.widget.ImageView ivPlusHead, android.widget.ImageView ivLevelLogo, android.widget.ImageView ivLevelTips, android.widget.TextView tvNickname, androidx.cardview.widget.CardView cardCommit, android.widget.TextView tvCommit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadPhoto = ivHeadPhoto;
        this.ivPlusHead = ivPlusHead;
        this.ivLevelLogo = ivLevelLogo;
        this.ivLevelTips = ivLevelTips;
        this.tvNickname = tvNickname;
        this.cardCommit = cardCommit;
        this.tvCommit = tvCommit;
    }
}
