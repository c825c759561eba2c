/*
 * Abstract binding that keeps final references to twelve views, set once by its only constructor:
 * seven TextViews, an ImageView, an EditText, a com.youth.banner Banner and two RecyclerViews,
 * rvStyle and rvMode. A concrete subclass must pass them in parameter order, which is also the
 * field order.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the Art Lab tool screens (mirror, line art, redraw).
 */
public abstract class ActivityArtToolBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvAlbum;
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvStyle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMode;
    /**
     * etPrompt is the only editable view here.
     */
    @NonNull
    public final android.widget.EditText etPrompt;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvOption;
    /**
     * tvOption and tvOption2 are both TextViews with no difference in type; only their slot order
     * tells them apart.
     */
    @NonNull
    public final android.widget.TextView tvOption2;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Types are fully qualified rather than imported, so Banner needs the com.youth.banner library
     * on the classpath. _localFieldCount is passed straight to ViewDataBinding.
     */
    public ActivityArtToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvClose, android.widget.TextView tvTitle, android.widget.ImageView ivImage, android.widget.TextView tvAlbum, com.youth.banner.Banner banner, androidx.recyclerview.widget.RecyclerView rvStyle, androidx.recyclerview.widget.RecyclerView rvMode, android.widget.EditText etPrompt, android.widget.TextView tvTips, android.widget.TextView tvOption, android.widget.TextView tvOption2, android.widget.TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.tvAlbum = tvAlbum;
        this.banner = banner;
        this.rvStyle = rvStyle;
        this.rvMode = rvMode;
        this.etPrompt = etPrompt;
        this.tvTips = tvTips;
        this.tvOption = tvOption;
        this.tvOption2 = tvOption2;
        this.tvSubmit = tvSubmit;
    }
}
