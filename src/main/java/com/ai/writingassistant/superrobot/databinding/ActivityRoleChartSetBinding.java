package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.litao.slider.NiftySlider;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the character screen (create or edit your own character). The named fields used by the
 * helper classes point at the same views as their letter twins: roleDesEdit is c, roleNameEdit roleNameEdit, rvDialogueTone rvDialogueTone,
 * rvStoryTone G, rlRoleDesClear rlRoleDesClear, rlRoleNameClear rlRoleNameClear, ivRoleBackground ivRoleBackground and ivRoleAvatar l.
 */
public abstract class ActivityRoleChartSetBinding extends ViewDataBinding {
    @NonNull
    public final View rlDialogueToneHeader;
    @NonNull
    public final View rlRoleDesClear;
    @NonNull
    public final View rlCropHead;
    @NonNull
    public final View rlRoleNameClear;
    @NonNull
    public final View rlStoryToneHeader;
    @NonNull
    public final RecyclerView rvDialogueTone;
    @NonNull
    public final RecyclerView rvStoryTone;
    @NonNull
    public final View scrollView;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvGenderAgender;
    @NonNull
    public final TextView tvGenderFemale;
    @NonNull
    public final TextView tvGenderF2m;
    @NonNull
    public final TextView tvGenderMale;
    @NonNull
    public final TextView tvGenderM2f;
    @NonNull
    public final View rlPickImage2;
    @NonNull
    public final EditText roleDesEdit;
    @NonNull
    public final EditText roleNameEdit;
    @NonNull
    public final ImageView ivGenderAgender;
    @NonNull
    public final ImageView ivGenderFemale;
    @NonNull
    public final ImageView ivGenderF2m;
    @NonNull
    public final ImageView ivGenderMale;
    @NonNull
    public final ImageView ivGenderM2f;
    @NonNull
    public final ImageView ivRoleBackground;
    @NonNull
    public final ImageView ivRoleAvatar;
    @NonNull
    public final View llGenderAgender;
    @NonNull
    public final View cardSubmit;
    @NonNull
    public final View llGenderFemale;
    @NonNull
    public final View llGenderF2m;
    @NonNull
    public final View rlRoleImages;
    @NonNull
    public final View llGenderMale;
    @NonNull
    public final View llGenderM2f;
    @NonNull
    public final View rlAddImage;
    @NonNull
    public final View llBottom;
    @NonNull
    public final View llDesBlock;
    @NonNull
    public final View llContainer;
    @NonNull
    public final NiftySlider sliderAge;
    @NonNull
    public final ImageView ivDialogueToneArrow;
    @NonNull
    public final ImageView ivStoryToneArrow;

    public ActivityRoleChartSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rlDialogueToneHeader, View rlRoleDesClear, View rlCropHead, View rlRoleNameClear, View rlStoryToneHeader, RecyclerView rvDialogueTone, RecyclerView rvStoryTone, View scrollView, TextView tvAge, TextView tvGenderAgender, TextView tvGenderFemale, TextView tvGenderF2m, TextView tvGenderMale, TextView tvGenderM2f, View rlPickImage2, EditText roleDesEdit, EditText roleNameEdit, ImageView ivGenderAgender, ImageView ivGenderFemale, ImageView ivGenderF2m, ImageView ivGenderMale, ImageView ivGenderM2f, ImageView ivRoleBackground, ImageView ivRoleAvatar, View llGenderAgender, View cardSubmit, View llGenderFemale, View llGenderF2m, View rlRoleImages, View llGenderMale, View llGenderM2f, View rlAddImage, View llBottom, View llDesBlock, View llContainer, NiftySlider sliderAge, ImageView ivDialogueToneArrow, ImageView ivStoryToneArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDialogueToneHeader = rlDialogueToneHeader;
        this.rlRoleDesClear = rlRoleDesClear;
        this.rlCropHead = rlCropHead;
        this.rlRoleNameClear = rlRoleNameClear;
        this.rlStoryToneHeader = rlStoryToneHeader;
        this.rvDialogueTone = rvDialogueTone;
        this.rvStoryTone = rvStoryTone;
        this.scrollView = scrollView;
        this.tvAge = tvAge;
        this.tvGenderAgender = tvGenderAgender;
        this.tvGenderFemale = tvGenderFemale;
        this.tvGenderF2m = tvGenderF2m;
        this.tvGenderMale = tvGenderMale;
        this.tvGenderM2f = tvGenderM2f;
        this.rlPickImage2 = rlPickImage2;
        this.roleDesEdit = roleDesEdit;
        this.roleNameEdit = roleNameEdit;
        this.ivGenderAgender = ivGenderAgender;
        this.ivGenderFemale = ivGenderFemale;
        this.ivGenderF2m = ivGenderF2m;
        this.ivGenderMale = ivGenderMale;
        this.ivGenderM2f = ivGenderM2f;
        this.ivRoleBackground = ivRoleBackground;
        this.ivRoleAvatar = ivRoleAvatar;
        this.llGenderAgender = llGenderAgender;
        this.cardSubmit = cardSubmit;
        this.llGenderFemale = llGenderFemale;
        this.llGenderF2m = llGenderF2m;
        this.rlRoleImages = rlRoleImages;
        this.llGenderMale = llGenderMale;
        this.llGenderM2f = llGenderM2f;
        this.rlAddImage = rlAddImage;
        this.llBottom = llBottom;
        this.llDesBlock = llDesBlock;
        this.llContainer = llContainer;
        this.sliderAge = sliderAge;
        this.ivDialogueToneArrow = ivDialogueToneArrow;
        this.ivStoryToneArrow = ivStoryToneArrow;
    }
}
