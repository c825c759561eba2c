package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo
import com.ai.writingassistant.superrobot.model.post.PostChartInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals

class ChartingDetailsViewModel : BaseViewModel() {
    /**
     * The past writing the screen is opened for.
     */
    var chartInfo: MutableLiveData<ChartBodyInfo.ListBean?> = MutableLiveData()

    /**
     * The writing just made for the card.
     */
    var writeInfo: MutableLiveData<ChartBodyInfo.ListBean?> = MutableLiveData()

    fun getChartDetails(chatId: String) {
        launch({
            val rep = AIWritingRepository.getInstance().getChartDetails(chatId)
            if (!rep.fail()) {
                chartInfo.value = rep.data
            }
        }, {})
    }

    /**
     * Writes the card: the user is reloaded after (the coins are taken); too few coins (202) opens
     * the wallet.
     */
    fun postChart(postChartInfo: PostChartInfo) {
        launch({
            val rep = AIWritingRepository.getInstance().postChart(postChartInfo)
            if (rep.fail()) {
                if (rep.code == "202") Internals.internalStartActivity(activity, WalletActivity::class.java)
                return@launch
            }
            EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
            writeInfo.value = rep.data
        }, {})
    }
}
