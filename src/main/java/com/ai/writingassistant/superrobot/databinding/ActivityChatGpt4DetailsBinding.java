package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the role chat screen. The letter fields point at the same views as their
 * named twins (e is editInput, s is rvBody, i is ivSend, g is ivFreeSend, c is cardCoinNumber, d is
 * cardFreeBody, l is llEditNumberBody, y is tvWrite, m is llOther, x is mHaveCoin); u is the free count
 * and v the length counter. mChartImgShow is the icon of the title's right-hand action.
 */
public abstract class ActivityChatGpt4DetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bg;
    @NonNull
    public final android.widget.ImageView mHeader;
    @NonNull
    public final android.widget.TextView mHowTextView;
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
    public final android.widget.TextView u;
    @NonNull
    public final android.widget.TextView v;
    @NonNull
    public final android.view.View c;
    @NonNull
    public final android.view.View d;
    @NonNull
    public final android.widget.EditText e;
    @NonNull
    public final android.view.View g;
    @NonNull
    public final android.view.View i;
    @NonNull
    public final android.view.View l;
    @NonNull
    public final android.view.View m;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView s;
    @NonNull
    public final android.widget.TextView x;
    @NonNull
    public final android.view.View y;

    public ActivityChatGpt4DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bg, android.widget.ImageView mHeader, android.widget.TextView mHowTextView, android.widget.ImageView mChartImgShow, android.widget.TextView mHaveCoin, android.widget.EditText editInput, android.widget.LinearLayout mInputEditLayout, androidx.recyclerview.widget.RecyclerView rvBody, android.widget.TextView tvRoleName, android.view.View ivSend, android.view.View ivFreeSend, org.libpag.PAGView mRefreshView, com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout, android.view.View tvWrite, android.view.View rlClear, android.view.View cardBack, android.view.View llEditNumberBody, android.view.View llInput, android.view.View cardCoinNumber, android.view.View cardFreeBody, android.view.View llOther, android.view.View llTopHead, android.widget.TextView u, android.widget.TextView v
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
        this.u = u;
        this.v = v;
        this.c = cardCoinNumber;
        this.d = cardFreeBody;
        this.e = editInput;
        this.g = ivFreeSend;
        this.i = ivSend;
        this.l = llEditNumberBody;
        this.m = llOther;
        this.s = rvBody;
        this.x = mHaveCoin;
        this.y = tvWrite;
    }
}
