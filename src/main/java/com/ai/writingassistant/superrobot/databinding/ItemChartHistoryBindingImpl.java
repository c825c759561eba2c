/*
 * Binds one history row to a ChartBodyInfo.ListBean. setVariable routes BR.item to setItem, which
 * stores the item, sets flag 0x1 and asks for a rebind. executeBindings then reads the question
 * and answer from the item's chat into tvQuestion and tvAnswer. Flag 0x2 stands for a full
 * invalidation, so either bit triggers the text update.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ai.writingassistant.superrobot.BR;
import com.ai.writingassistant.superrobot.R;
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo;

public class ItemChartHistoryBindingImpl extends ItemChartHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 1);
        sViewsWithIds.put(R.id.tv_question, 2);
        sViewsWithIds.put(R.id.tv_answer, 3);
        sViewsWithIds.put(R.id.ll_delete, 4);
        sViewsWithIds.put(R.id.card_ad, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemChartHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemChartHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2, dropping any pending 0x1, but the 0x3 mask in
                // executeBindings accepts either bit, so the texts are still rewritten.
                mDirtyFlags = 0x2L;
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
        // Only BR.item is handled; any other id returns false so callers can tell it was not set.
        if (BR.item == variableId) {
            setItem((ChartBodyInfo.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters: the item is stored first, then the flag is set under the lock, so a
     * rebind that sees the flag also sees the new item.
     */
    public void setItem(@Nullable ChartBodyInfo.ListBean item) {
        this.mItem = item;
        synchronized(this) {
            // OR keeps any pending 0x2 bit; for example flags 0x2 become 0x3 after this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under one lock means a setItem racing with this call
        // either is seen now or leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChartBodyInfo.ListBean item = mItem;
        String tvQuestionText = null;
        String tvAnswerText = null;

        // 0x3 covers both bits. After setItem alone the flags are 0x1 and 0x1 & 0x3 = 0x1, so the
        // texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // A null item or a null chat leaves both texts null, which clears the views
                // instead of keeping old text from a recycled row.
                tvQuestionText = item.getChat() != null ? item.getChat().getQuestion() : null;
                tvAnswerText = item.getChat() != null ? item.getChat().getAnswer() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are set whenever either flag bit is on, even if only one text changed.
            TextViewBindingAdapter.setText(this.tvQuestion, tvQuestionText);
            TextViewBindingAdapter.setText(this.tvAnswer, tvAnswerText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
