/*
 * Shows the fixed content of show_download_coin_tips_pop as a partial-shadow popup. The binding is
 * created in onCreate and kept in a field, but nothing in it is read or changed afterwards.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ShowDownloadCoinTipsPopBinding
import com.lxj.xpopup.impl.PartShadowPopupView

@SuppressLint("ViewConstructor")
class ShowDownloadCoinPopWindow(context: Context) : PartShadowPopupView(context) {

    private var dataBinding: ShowDownloadCoinTipsPopBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.show_download_coin_tips_pop
    }

    override fun onCreate() {
        super.onCreate()
        // This depends on popupImplView, which super.onCreate prepares.
        dataBinding = DataBindingUtil.bind(popupImplView)
    }
}
