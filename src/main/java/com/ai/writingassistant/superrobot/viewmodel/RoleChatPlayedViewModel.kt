/*
 * Loads the list of played role characters from the repository inside launch and posts it to
 * roleChatList for observers.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class RoleChatPlayedViewModel : BaseViewModel(){
    val roleChatList = MutableLiveData<List<ChatRoleConfigInfo.CharacterBean>>()

    fun getRoleChatPlayedList(){
        launch({
            val mResult = AIWritingRepository.getInstance().getRoleChatPlayedList()
            if (mResult.fail()) {
                // Observers get null, not an empty list, when the result fails or the second
                // launch block runs.
                roleChatList.value = null
                return@launch
            }
            roleChatList.value = mResult.data
        },{
            roleChatList.value = null
        })
    }
}
