/*
 * Gives activity code direct, typed access to thirteen views of one layout through public final
 * fields, so no view lookups are needed after construction. ActivityImageHistoryDetailsBindingImpl
 * finds each view by id, casts it, and passes them all to the constructor in one fixed order. This
 * class only stores what it receives and adds no behavior of its own. The fields never change
 * after construction, so a reference read once stays valid for the binding's lifetime.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the image details screen.
 */
public abstract class ActivityImageHistoryDetailsBinding extends ViewDataBinding {
    /**
     * The annotation assumes the layout always contains the matching view; nothing in this class
     * checks it.
     */
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvPrompt;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.CheckBox cbShowPrompt;
    @NonNull
    public final android.widget.EditText etPromptCoin;
    @NonNull
    public final android.widget.EditText etDownloadCoin;
    @NonNull
    public final android.widget.EditText etWater;
    @NonNull
    public final android.widget.TextView tvFont;
    @NonNull
    public final android.widget.TextView tvPosition;
    @NonNull
    public final android.widget.TextView tvWaterTips;
    @NonNull
    public final android.widget.TextView tvPublish;
    @NonNull
    public final android.widget.TextView tvDelete;

    /**
     * The view arguments arrive in the order of slots 1 to 13 of the subclass's bindings array.
     * Seven are TextViews and four are EditTexts, so swapping two of the same type still compiles
     * but wires a field to the wrong view.
     */
    public ActivityImageHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBack, android.widget.ImageView ivImage, android.widget.TextView tvPrompt, android.widget.EditText etName, android.widget.CheckBox cbShowPrompt, android.widget.EditText etPromptCoin, android.widget.EditText etDownloadCoin, android.widget.EditText etWater, android.widget.TextView tvFont, android.widget.TextView tvPosition, android.widget.TextView tvWaterTips, android.widget.TextView tvPublish, android.widget.TextView tvDelete
    ) {
        // The base class is set up before any field is assigned. The only caller shown passes 0
        // for _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBack = tvBack;
        this.ivImage = ivImage;
        this.tvPrompt = tvPrompt;
        this.etName = etName;
        this.cbShowPrompt = cbShowPrompt;
        this.etPromptCoin = etPromptCoin;
        this.etDownloadCoin = etDownloadCoin;
        this.etWater = etWater;
        this.tvFont = tvFont;
        this.tvPosition = tvPosition;
        this.tvWaterTips = tvWaterTips;
        this.tvPublish = tvPublish;
        this.tvDelete = tvDelete;
    }
}
