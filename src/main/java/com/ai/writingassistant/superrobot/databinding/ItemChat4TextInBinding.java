/*
 * Abstract binding base for one chat turn. It keeps final references to twelve views: a divider
 * view, the question area with its text and user image, a header image and name, a PAGView, two
 * output layouts with their text, and a layout with a text in it. All are assigned once in the
 * constructor from parameters in the same order. No variable is declared, so whatever goes into
 * these views is set by code that holds this binding.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one chat turn: the question and the answer (text, images, loading, retry).
 */
public abstract class ItemChat4TextInBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View viewCut;
    @NonNull
    public final android.widget.LinearLayout llChartIn;
    @NonNull
    public final android.widget.TextView tvQuestion;
    @NonNull
    public final android.widget.ImageView ivUserHeader;
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final org.libpag.PAGView pagView;
    @NonNull
    public final android.widget.LinearLayout llOutText;
    @NonNull
    public final android.widget.LinearLayout llOutContent;
    @NonNull
    public final android.widget.TextView tvOut;
    @NonNull
    public final android.widget.LinearLayout llTry;
    @NonNull
    public final android.widget.TextView tvTry;

    /**
     * The parameter order must match slots 1 to 12 in the subclass's id table.
     */
    public ItemChat4TextInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View viewCut, android.widget.LinearLayout llChartIn, android.widget.TextView tvQuestion, android.widget.ImageView ivUserHeader, android.widget.ImageView ivHeader, android.widget.TextView tvName, org.libpag.PAGView pagView, android.widget.LinearLayout llOutText, android.widget.LinearLayout llOutContent, android.widget.TextView tvOut, android.widget.LinearLayout llTry, android.widget.TextView tvTry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewCut = viewCut;
        this.llChartIn = llChartIn;
        this.tvQuestion = tvQuestion;
        this.ivUserHeader = ivUserHeader;
        this.ivHeader = ivHeader;
        this.tvName = tvName;
        this.pagView = pagView;
        this.llOutText = llOutText;
        this.llOutContent = llOutContent;
        this.tvOut = tvOut;
        this.llTry = llTry;
        this.tvTry = tvTry;
    }
}
