/*
 * Fills the question and answer text views from a HistoryInfo variable. Setting the variable,
 * directly or through setVariable with BR.historyInfo, stores it, raises dirty bit 0x1, notifies
 * listeners and requests a rebind, while invalidateAll raises bit 0x2 instead. executeBindings
 * takes a snapshot of the flags and clears them under the lock, then writes both texts when either
 * bit was set. When the variable is null, both texts are written as null.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ai.writingassistant.superrobot.BR;
import com.ai.writingassistant.superrobot.R;
import com.ai.writingassistant.superrobot.model.main.HistoryInfo;

public class ActivityHistoryDetailsBindingImpl extends ActivityHistoryDetailsBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.tv_answer, 2);
        sViewsWithIds.put(R.id.btn_copy, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
        sViewsWithIds.put(R.id.fl_bottom, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 counts the root plus the five ids, which fill slots 1 to 5 in constructor order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: HistoryInfo is read once per rebind and not observed for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, separate from the 0x1 variable bit. Both lie inside
                // the 0x3 mask that executeBindings tests.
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
        // Only BR.historyInfo is accepted. Any other id returns false so the caller knows nothing
        // was set.
        if (BR.historyInfo == variableId) {
            setHistoryInfo((HistoryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHistoryInfo(@Nullable HistoryInfo historyInfo) {
        this.mHistoryInfo = historyInfo;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll, so one rebind
            // covers both causes.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that historyInfo changed,
        // before the views are updated.
        notifyPropertyChanged(BR.historyInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setHistoryInfo call that arrives during
            // binding raises a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means both texts come from the same object even if the variable
        // is replaced mid-pass.
        HistoryInfo historyInfo = mHistoryInfo;
        String tvQuestionText = null;
        String tvAnswerText = null;

        // After construction the flags are all ones, and all-ones & 0x3 = 0x3, so the texts are
        // filled. After setHistoryInfo alone the test gives 0x1. A second executeBindings with
        // nothing new gives 0 and skips the work.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null variable both strings stay null, which empties both text views.
            if (historyInfo != null) {
                tvQuestionText = historyInfo.getQuestion();
                tvAnswerText = historyInfo.getAnswer();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter skips the write when the text view already shows the same text, which
            // avoids needless relayout.
            TextViewBindingAdapter.setText(this.tvQuestion, tvQuestionText);
            TextViewBindingAdapter.setText(this.tvAnswer, tvAnswerText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
