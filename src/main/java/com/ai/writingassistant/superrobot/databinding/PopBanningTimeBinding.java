/*
 * Typed handle for the posting-ban pop-up layout, holding four TextViews: a third line of text,
 * the time, a contact link and a commit button. The generated subclass passes them in slot order 1
 * to 4.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the posting ban pop-up.
 */
public abstract class PopBanningTimeBinding extends ViewDataBinding {
    /**
     * The four TextView parameters share one type, so the compiler cannot catch a swapped order
     * between the constructor and its caller.
     */
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvContactUs;
    @NonNull
    public final android.widget.TextView tvCommit;

    /**
     * The subclass passes 0 as the local field count.
     */
    public PopBanningTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView thirdText, android.widget.TextView tvTime, android.widget.TextView tvContactUs, android.widget.TextView tvCommit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdText = thirdText;
        this.tvTime = tvTime;
        this.tvContactUs = tvContactUs;
        this.tvCommit = tvCommit;
    }
}
