package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class ChartingDetailsViewModel : BaseViewModel() {
    /**
     * The past writing the screen is opened for.
     */
    var chartInfo: MutableLiveData<ChartBodyInfo.ListBean?> = MutableLiveData()

    fun getChartDetails(chatId: String) {
        launch({
            val rep = AIWritingRepository.getInstance().getChartDetails(chatId)
            if (!rep.fail()) {
                chartInfo.value = rep.data
            }
        }, {})
    }
}
