/*
 * Binds the character editing layout to its parent's fields. The static table assigns each of 38
 * view ids a slot from 1 to 38 in the parent constructor's parameter order. mapBindings fills a
 * 39-slot array from the inflated tree with the root at slot 0, and the second constructor casts
 * every slot and passes them on. It then tags the root and calls invalidateAll; the pass that
 * follows only resets the dirty flags, as no variables are bound.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityRoleChartSetBindingImpl extends ActivityRoleChartSetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must equal each view's position in the parent constructor's parameter
        // list. For example, rl_role_des_clear at slot 2 becomes B, which the parent also stores
        // as rlRoleDesClear.
        sViewsWithIds.put(R.id.rl_dialogue_tone_header, 1);
        sViewsWithIds.put(R.id.rl_role_des_clear, 2);
        sViewsWithIds.put(R.id.rl_crop_head, 3);
        sViewsWithIds.put(R.id.rl_role_name_clear, 4);
        sViewsWithIds.put(R.id.rl_story_tone_header, 5);
        sViewsWithIds.put(R.id.rv_dialogue_tone, 6);
        sViewsWithIds.put(R.id.rv_story_tone, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.tv_age, 9);
        sViewsWithIds.put(R.id.tv_gender_agender, 10);
        sViewsWithIds.put(R.id.tv_gender_female, 11);
        sViewsWithIds.put(R.id.tv_gender_f2m, 12);
        sViewsWithIds.put(R.id.tv_gender_male, 13);
        sViewsWithIds.put(R.id.tv_gender_m2f, 14);
        sViewsWithIds.put(R.id.rl_pick_image2, 15);
        // edit_role_des at slot 16 is cast to EditText and passed as c, so it is also reachable as
        // roleDesEdit; edit_role_name at slot 17 becomes d and roleNameEdit.
        sViewsWithIds.put(R.id.edit_role_des, 16);
        sViewsWithIds.put(R.id.edit_role_name, 17);
        sViewsWithIds.put(R.id.iv_gender_agender, 18);
        sViewsWithIds.put(R.id.iv_gender_female, 19);
        sViewsWithIds.put(R.id.iv_gender_f2m, 20);
        sViewsWithIds.put(R.id.iv_gender_male, 21);
        sViewsWithIds.put(R.id.iv_gender_m2f, 22);
        // iv_role_image at slot 23 reaches the parent as k and ivRoleBackground, and iv_role_head
        // at slot 24 as l and ivRoleAvatar, so the field names and the id names differ.
        sViewsWithIds.put(R.id.iv_role_image, 23);
        sViewsWithIds.put(R.id.iv_role_head, 24);
        sViewsWithIds.put(R.id.ll_gender_agender, 25);
        sViewsWithIds.put(R.id.card_submit, 26);
        sViewsWithIds.put(R.id.ll_gender_female, 27);
        sViewsWithIds.put(R.id.ll_gender_f2m, 28);
        sViewsWithIds.put(R.id.rl_role_images, 29);
        sViewsWithIds.put(R.id.ll_gender_male, 30);
        sViewsWithIds.put(R.id.ll_gender_m2f, 31);
        sViewsWithIds.put(R.id.rl_add_image, 32);
        sViewsWithIds.put(R.id.ll_bottom, 33);
        sViewsWithIds.put(R.id.ll_des_block, 34);
        sViewsWithIds.put(R.id.ll_container, 35);
        // slider_age at slot 36 is cast to NiftySlider and passed as y; the two arrow ids at slots
        // 37 and 38 are the last parameters.
        sViewsWithIds.put(R.id.slider_age, 36);
        sViewsWithIds.put(R.id.iv_dialogue_tone_arrow, 37);
        sViewsWithIds.put(R.id.iv_story_tone_arrow, 38);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityRoleChartSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots cover the root plus the 38 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityRoleChartSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots cast to plain View accept any view class in the layout. The RecyclerView,
        // TextView, EditText, ImageView and NiftySlider casts throw ClassCastException if the
        // layout changes that view's class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (com.litao.slider.NiftySlider) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            );
        // Slot 0, the root, must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings reports true until the scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and updates no view; there is nothing else for a pass to do here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted while keeping no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
