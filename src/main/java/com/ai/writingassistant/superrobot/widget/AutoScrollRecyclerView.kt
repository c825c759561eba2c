/*
 * A list that scrolls itself down at a fixed pace, driven by an Rx timer, and ignores the user's
 * touches. start and stop share one subscription.
 */
package com.ai.writingassistant.superrobot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.Disposable

 class AutoScrollRecyclerView : RecyclerView {
     constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

     //禁用手动滑动
     override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
         // Returning true consumes every touch without passing it to the children, so taps and
         // drags do nothing.
         return true
     }

     //要重复执行的任务
     private var mAutoTask: Disposable? = null

     fun start() {
         // Cancels any running timer first so repeated start calls never stack scroll speeds.
         mAutoTask?.apply {
             if (!isDisposed) {
                 mAutoTask?.dispose()
             }
         }

         // Waits 1000 ms, then ticks every 100 ms. Each tick scrolls by a tenth of 52 pt using
         // integer division, so if that is 156 px the step is 15 px.
         mAutoTask = Observable.interval(
             1000L,
             100L, TimeUnit.MILLISECONDS
         ).observeOn(AndroidSchedulers.mainThread())
             .subscribe {

                 this.smoothScrollBy(0, com.blankj.utilcode.util.AdaptScreenUtils.pt2Px(52.0f) / 10)
             }

     }

     fun stop() {
         mAutoTask?.apply {
             if (!isDisposed) {
                 mAutoTask?.dispose()
                 // The field is cleared only when the task was still live.
                 mAutoTask = null
             }
         }

     }
 }
