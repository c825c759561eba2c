/*
 * Keeps final references to the role chat screen's 24 views, supplied already cast by a subclass
 * constructor so activity code reaches them as fields. Many controls are typed only as View, which
 * lets the layout change their widget class without touching this type. Examples are ivSend,
 * ivFreeSend, tvWrite, rlClear and the card and container views. The remaining fields carry their
 * concrete widget types, such as EditText, RecyclerView, SmartRefreshLayout and PAGView.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the role chat screen; tvFreeCount is the free count and tvEditNumber the
 * length counter. mChartImgShow is the icon of the title's right-hand action.
 */
public abstract class ActivityChatGpt4DetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bg;
    @NonNull
    public final android.widget.ImageView mHeader;
    @NonNull
    public final android.widget.TextView mHowTextView;
    /**
     * Filled from the view whose id is iv_save_base_title, not an id named after this field.
     */
    @NonNull
    public final android.widget.ImageView mChartImgShow;
    @NonNull
    public final android.widget.TextView mHaveCoin;
    @NonNull
    public final android.widget.EditText editInput;
    @NonNull
    public final android.widget.LinearLayout mInputEditLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final android.widget.TextView tvRoleName;
    @NonNull
    public final android.view.View ivSend;
    /**
     * Typed only as View, like ivSend, so callers can set listeners and visibility but need a cast
     * for anything widget-specific.
     */
    @NonNull
    public final android.view.View ivFreeSend;
    @NonNull
    public final org.libpag.PAGView mRefreshView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final android.view.View tvWrite;
    @NonNull
    public final android.view.View rlClear;
    @NonNull
    public final android.view.View cardBack;
    @NonNull
    public final android.view.View llEditNumberBody;
    @NonNull
    public final android.view.View llInput;
    @NonNull
    public final android.view.View cardCoinNumber;
    @NonNull
    public final android.view.View cardFreeBody;
    @NonNull
    public final android.view.View llOther;
    @NonNull
    public final android.view.View llTopHead;
    @NonNull
    public final android.widget.TextView tvFreeCount;
    @NonNull
    public final android.widget.TextView tvEditNumber;

    /**
     * Parameters follow the field order and are stored one to one. The local field count goes to
     * ViewDataBinding to size its observer slots.
     */
    public ActivityChatGpt4DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bg, android.widget.ImageView mHeader, android.widget.TextView mHowTextView, android.widget.ImageView mChartImgShow, android.widget.TextView mHaveCoin, android.widget.EditText editInput, android.widget.LinearLayout mInputEditLayout, androidx.recyclerview.widget.RecyclerView rvBody, android.widget.TextView tvRoleName, android.view.View ivSend, android.view.View ivFreeSend, org.libpag.PAGView mRefreshView, com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout, android.view.View tvWrite, android.view.View rlClear, android.view.View cardBack, android.view.View llEditNumberBody, android.view.View llInput, android.view.View cardCoinNumber, android.view.View cardFreeBody, android.view.View llOther, android.view.View llTopHead, android.widget.TextView tvFreeCount, android.widget.TextView tvEditNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.mHeader = mHeader;
        this.mHowTextView = mHowTextView;
        this.mChartImgShow = mChartImgShow;
        this.mHaveCoin = mHaveCoin;
        this.editInput = editInput;
        this.mInputEditLayout = mInputEditLayout;
        this.rvBody = rvBody;
        this.tvRoleName = tvRoleName;
        this.ivSend = ivSend;
        this.ivFreeSend = ivFreeSend;
        this.mRefreshView = mRefreshView;
        this.mRefreshLayout = mRefreshLayout;
        this.tvWrite = tvWrite;
        this.rlClear = rlClear;
        this.cardBack = cardBack;
        this.llEditNumberBody = llEditNumberBody;
        this.llInput = llInput;
        this.cardCoinNumber = cardCoinNumber;
        this.cardFreeBody = cardFreeBody;
        this.llOther = llOther;
        this.llTopHead = llTopHead;
        this.tvFreeCount = tvFreeCount;
        this.tvEditNumber = tvEditNumber;
    }
}
