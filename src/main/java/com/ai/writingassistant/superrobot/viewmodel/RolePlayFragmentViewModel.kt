/*
 * Fetches and updates the chat role config through the repository, and both methods publish into
 * the shared mRoleConfig, so the same observers see either result. getChatRoleConfig retries every
 * 10 seconds on failure, while setChatPreference does not retry.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.os.Handler
import android.os.Looper

import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.post.PostChatRolePreferenceInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class RolePlayFragmentViewModel : BaseViewModel(){
    var mRoleConfig = SingleLiveData<ChatRoleConfigInfo?>()


    // On failure the config is requested again after 10 seconds
    fun getChatRoleConfig(){
        launch({
            val mResult = AIWritingRepository.getInstance().getChatRoleConfig()
            if (mResult.fail()){
                mRoleConfig.value = null
                // The retry is posted to the main looper with a 10000 ms delay and calls this
                // method again, so repeated failures keep retrying with no limit, publishing null
                // each time.
                Handler(Looper.getMainLooper()).postDelayed({
                    getChatRoleConfig()
                },10000)
                return@launch
            }
            mRoleConfig.value = mResult.data
        },{
            Handler(Looper.getMainLooper()).postDelayed({
                getChatRoleConfig()
            },10000)
            mRoleConfig.value = null
        })
    }

    fun setChatPreference(postChatRolePreferenceInfo: PostChatRolePreferenceInfo){
        launch({
            val mResult = AIWritingRepository.getInstance().setChatPreference(postChatRolePreferenceInfo = postChatRolePreferenceInfo)
            if (mResult.fail()){
                // A failed preference update also publishes null, which observers cannot tell
                // apart from a failed config fetch.
                mRoleConfig.value = null
                return@launch
            }
            mRoleConfig.value = mResult.data
        },{
            mRoleConfig.value = null
        })
    }


}
