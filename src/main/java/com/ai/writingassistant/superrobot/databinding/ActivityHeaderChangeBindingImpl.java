/*
 * Builds an ActivityHeaderChangeBinding from a LinearLayout-rooted layout by mapping twenty view
 * ids to array slots 1 to 20. mapBindings walks the inflated tree and fills a 21-entry array. The
 * array constructor casts each slot to the type of the matching superclass parameter and passes
 * them in order. With no variables or observed fields, executeBindings only resets the flags that
 * invalidateAll raises.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityHeaderChangeBindingImpl extends ActivityHeaderChangeBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers fix the order of superclass arguments. Slots 4, 5, 7 and 8 must hold
        // RoundImage views, slot 16 a RecyclerView, and slots 17, 18 and 20 TextViews, or the
        // casts below fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_target, 1);
        sViewsWithIds.put(R.id.ll_tab_source, 2);
        sViewsWithIds.put(R.id.v_target_line, 3);
        sViewsWithIds.put(R.id.iv_target, 4);
        sViewsWithIds.put(R.id.iv_target_delete, 5);
        sViewsWithIds.put(R.id.v_source_line, 6);
        sViewsWithIds.put(R.id.iv_source, 7);
        sViewsWithIds.put(R.id.iv_source_delete, 8);
        sViewsWithIds.put(R.id.ll_album, 9);
        sViewsWithIds.put(R.id.ll_camera, 10);
        sViewsWithIds.put(R.id.card_submit, 11);
        sViewsWithIds.put(R.id.iv_swap, 12);
        sViewsWithIds.put(R.id.fl_target, 13);
        sViewsWithIds.put(R.id.fl_source, 14);
        sViewsWithIds.put(R.id.iv_tips, 15);
        sViewsWithIds.put(R.id.rv_history, 16);
        sViewsWithIds.put(R.id.tv_price, 17);
        sViewsWithIds.put(R.id.tv_target_title, 18);
        sViewsWithIds.put(R.id.ll_history, 19);
        sViewsWithIds.put(R.id.tv_source_title, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityHeaderChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 counts the root at index 0 plus the twenty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityHeaderChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. Slots 1 to 20 are cast and passed in ascending order, matching
        // the superclass parameter list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[4]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[5]
            , (android.view.View) bindings[6]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[7]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // The cast requires the layout root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
