/*
 * Binds a ranking row. The constructor resolves seven views from one mapBindings call and fills
 * the base fields, and setUserInfo stores the user and flags a rebind. executeBindings then clears
 * the flag and writes the nickname into tvName, while every write to mDirtyFlags goes through this
 * object's lock.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ItemRankingMainBindingImpl extends ItemRankingMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.card_head, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.iv_plus_head, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.iv_level_logo, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemRankingMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemRankingMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUserInfo(@Nullable com.ai.writingassistant.superrobot.model.main.UserInfo UserInfo) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // OR keeps any bits already set, and with one bit in use the flags end as 1 either
            // way.
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings instead of writing tvName here.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are reset before the text is set. The text is written on every pass, and
            // with a null user the TextView receives null and shows nothing.
            mDirtyFlags = 0;
        }
        // tv_name shows userInfo.nickname
        this.tvName.setText(mUserInfo != null ? mUserInfo.getNickname() : null);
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
        // Returns true for any id without storing the value; the user reaches this binding only
        // through setUserInfo.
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
