/*
 * Binds the ranking layout to its parent's seventeen fields. The static table gives each id a slot
 * from 1 to 17 in constructor parameter order. mapBindings fills an 18-slot array from the
 * inflated tree with the root at slot 0, and the second constructor casts each slot to its field's
 * type. After tagging the root it calls invalidateAll, and the scheduled pass only resets the
 * dirty flags because no variables are bound.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityRankingMainBindingImpl extends ActivityRankingMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_top, 1);
        sViewsWithIds.put(R.id.card_second_head, 2);
        sViewsWithIds.put(R.id.iv_second_head, 3);
        // Slot 4 is cast to TextView, matching the declared type of ivSecondPlusHead; the same
        // goes for slots 9 and 14.
        sViewsWithIds.put(R.id.iv_second_plus_head, 4);
        sViewsWithIds.put(R.id.tv_second_name, 5);
        sViewsWithIds.put(R.id.iv_second_level_logo, 6);
        sViewsWithIds.put(R.id.card_first_head, 7);
        sViewsWithIds.put(R.id.iv_first_head, 8);
        sViewsWithIds.put(R.id.iv_first_plus_head, 9);
        sViewsWithIds.put(R.id.tv_first_name, 10);
        sViewsWithIds.put(R.id.iv_first_level_logo, 11);
        sViewsWithIds.put(R.id.card_three_head, 12);
        sViewsWithIds.put(R.id.iv_three_head, 13);
        sViewsWithIds.put(R.id.iv_three_plus_head, 14);
        sViewsWithIds.put(R.id.tv_three_name, 15);
        sViewsWithIds.put(R.id.iv_three_level_logo, 16);
        sViewsWithIds.put(R.id.rv_body, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityRankingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityRankingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the view with id card_first_head has slot 7, is cast to CardView here and
        // becomes cardFirstHead. If the layout used a different view class for that id, the cast
        // would throw.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        // The root view must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock; there is no view update to run.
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
            // This is true from construction until the first executeBindings, because
            // invalidateAll leaves the flags at 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports the variable as set for any id, though nothing is stored.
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
