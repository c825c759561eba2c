/*
 * Concrete binding for the ranking layout. A static table gives 23 view ids slots 1 to 23,
 * mapBindings fills a 24-slot array from the inflated root, and the second constructor casts each
 * slot for the parent and keeps the root RelativeLayout from slot 0. No variables or observed
 * fields exist, so a binding pass only clears the dirty flag.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityActiveResultRankingBindingImpl extends ActivityActiveResultRankingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are mapped, so the table below covers every view handed to the parent.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_background, 1);
        sViewsWithIds.put(R.id.ll_top_tree_root, 2);
        // The Second group fills slots 3–8 before the First group's 9–14, which is the order the
        // parent constructor expects.
        sViewsWithIds.put(R.id.ll_second_root, 3);
        sViewsWithIds.put(R.id.card_second_head, 4);
        sViewsWithIds.put(R.id.iv_second_head, 5);
        // Worked case: iv_second_plus_head lands in slot 6 and is cast to TextView, so the layout
        // must declare a TextView there.
        sViewsWithIds.put(R.id.iv_second_plus_head, 6);
        sViewsWithIds.put(R.id.tv_second_name, 7);
        sViewsWithIds.put(R.id.iv_second_level_logo, 8);
        sViewsWithIds.put(R.id.ll_first_root, 9);
        sViewsWithIds.put(R.id.card_first_head, 10);
        sViewsWithIds.put(R.id.iv_first_head, 11);
        sViewsWithIds.put(R.id.iv_first_plus_head, 12);
        sViewsWithIds.put(R.id.tv_first_name, 13);
        sViewsWithIds.put(R.id.iv_first_level_logo, 14);
        sViewsWithIds.put(R.id.ll_three_root, 15);
        sViewsWithIds.put(R.id.card_three_head, 16);
        sViewsWithIds.put(R.id.iv_three_head, 17);
        sViewsWithIds.put(R.id.iv_three_plus_head, 18);
        sViewsWithIds.put(R.id.tv_three_name, 19);
        sViewsWithIds.put(R.id.iv_three_level_logo, 20);
        sViewsWithIds.put(R.id.card_finish, 21);
        sViewsWithIds.put(R.id.card_about, 22);
        sViewsWithIds.put(R.id.pag_view, 23);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityActiveResultRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 = slot 0 for the root + 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityActiveResultRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, hence onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (org.libpag.PAGView) bindings[23]
            );
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records the binding on the root view; invalidateAll then schedules a pass that only
        // clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, replacing the all-ones value from the field initializer, which runs
        // before the constructor body.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; the lock keeps this read in step with writers on other
        // threads.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and answers true for every variableId.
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
