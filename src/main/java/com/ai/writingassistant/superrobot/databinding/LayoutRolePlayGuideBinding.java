/*
 * Declares typed handles for the first-run guide layout: a body image, three card layouts named
 * for male, female and non-binary with matching icons and labels, a name input, and a Next row
 * with its own label and icon. The constructor takes fourteen views in the exact order the
 * generated subclass casts them from its binding array. It then points nameEdit and nextButton at
 * the same objects as editNameInput and llNext, so each pair is one view under two names.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the first-run guide: nickname and preferred gender.
 */
public abstract class LayoutRolePlayGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bodyImage;
    /**
     * The three card fields are LinearLayouts, so click handling is attached to the whole card
     * rather than to its icon or label.
     */
    @NonNull
    public final android.widget.LinearLayout cardMale;
    @NonNull
    public final android.widget.LinearLayout cardFemale;
    @NonNull
    public final android.widget.LinearLayout cardNonBinary;
    /**
     * Same object as nameEdit; text or listeners set through either name act on one view.
     */
    @NonNull
    public final android.widget.EditText editNameInput;
    /**
     * Same object as nextButton.
     */
    @NonNull
    public final android.widget.LinearLayout llNext;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.ImageView nextIcon;
    @NonNull
    public final android.widget.ImageView maleIcon;
    @NonNull
    public final android.widget.ImageView femaleIcon;
    @NonNull
    public final android.widget.ImageView nonBinaryIcon;
    @NonNull
    public final android.widget.TextView tvMale;
    @NonNull
    public final android.widget.TextView tvFemale;
    @NonNull
    public final android.widget.TextView tvNonBinary;

    /** The names NextClickAction and GuideNameTextWatcher use for the name input and Next. */
    @NonNull
    public final android.widget.EditText nameEdit;
    /**
     * Alias of llNext; enabling or disabling it through either name changes the same view.
     */
    @NonNull
    public final android.widget.LinearLayout nextButton;

    /**
     * The parameter order must match the subclass's casts; swapping two views of the same type,
     * such as tvMale and tvFemale, would compile and bind the wrong view without error.
     */
    public LayoutRolePlayGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bodyImage, android.widget.LinearLayout cardMale, android.widget.LinearLayout cardFemale, android.widget.LinearLayout cardNonBinary, android.widget.EditText editNameInput, android.widget.LinearLayout llNext, android.widget.TextView tvNext, android.widget.ImageView nextIcon, android.widget.ImageView maleIcon, android.widget.ImageView femaleIcon, android.widget.ImageView nonBinaryIcon, android.widget.TextView tvMale, android.widget.TextView tvFemale, android.widget.TextView tvNonBinary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyImage = bodyImage;
        this.cardMale = cardMale;
        this.cardFemale = cardFemale;
        this.cardNonBinary = cardNonBinary;
        this.editNameInput = editNameInput;
        this.llNext = llNext;
        this.tvNext = tvNext;
        this.nextIcon = nextIcon;
        this.maleIcon = maleIcon;
        this.femaleIcon = femaleIcon;
        this.nonBinaryIcon = nonBinaryIcon;
        this.tvMale = tvMale;
        this.tvFemale = tvFemale;
        this.tvNonBinary = tvNonBinary;
        // Assigned after the primary fields so both names hold one reference; nothing keeps them
        // in step if either field type changes.
        this.nameEdit = editNameInput;
        this.nextButton = llNext;
    }
}
