/*
 * Binds the role chat layout, whose root is a FrameLayout. It walks the layout once with
 * mapBindings into a 25-slot array, then casts slots 1 to 24 into the parent's fields in id order.
 * No included layouts, variables or observed fields are involved, so the only state is the dirty
 * flag. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityChatGpt4DetailsBindingImpl extends ActivityChatGpt4DetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the second constructor. For example,
        // iv_save_base_title maps to slot 4, which becomes mChartImgShow, and tv_edit_number takes
        // the last slot, 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.m_header, 2);
        sViewsWithIds.put(R.id.m_how_text_view, 3);
        sViewsWithIds.put(R.id.iv_save_base_title, 4);
        sViewsWithIds.put(R.id.m_have_coin, 5);
        sViewsWithIds.put(R.id.edit_input, 6);
        sViewsWithIds.put(R.id.m_input_edit_layout, 7);
        sViewsWithIds.put(R.id.rv_body, 8);
        sViewsWithIds.put(R.id.tv_role_name, 9);
        sViewsWithIds.put(R.id.iv_send, 10);
        sViewsWithIds.put(R.id.iv_free_send, 11);
        sViewsWithIds.put(R.id.m_refresh_view, 12);
        sViewsWithIds.put(R.id.m_refresh_layout, 13);
        sViewsWithIds.put(R.id.tv_write, 14);
        sViewsWithIds.put(R.id.rl_clear, 15);
        sViewsWithIds.put(R.id.card_back, 16);
        sViewsWithIds.put(R.id.ll_edit_number_body, 17);
        sViewsWithIds.put(R.id.ll_input, 18);
        sViewsWithIds.put(R.id.card_coin_number, 19);
        sViewsWithIds.put(R.id.card_free_body, 20);
        sViewsWithIds.put(R.id.ll_other, 21);
        sViewsWithIds.put(R.id.ll_top_head, 22);
        sViewsWithIds.put(R.id.tv_free_count, 23);
        sViewsWithIds.put(R.id.tv_edit_number, 24);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityChatGpt4DetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root at slot 0 plus the 24 ids above. A view whose id is
        // absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityChatGpt4DetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (org.libpag.PAGView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // The root FrameLayout is not in the id table; mapBindings finds it by its layout tag.
        // That tag is cleared here before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock guards the flag against an invalidateAll from another thread while a rebind
        // runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses; any nonzero value means a rebind is
                // pending.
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
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
