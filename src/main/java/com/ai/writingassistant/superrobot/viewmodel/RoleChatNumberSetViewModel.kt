/*
 * Sends a reply-count setting to the repository inside BaseViewModel's launch and publishes the
 * role config it returns in mRoleConfig, so observers learn the outcome only from that field.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.post.PostGptReplyConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class RoleChatNumberSetViewModel : BaseViewModel() {
    var mRoleConfig = SingleLiveData<ChatRoleConfigInfo>()

    //消息回复数量设置
    fun setGptReply(postGptReplyConfigInfo: PostGptReplyConfigInfo){
        launch({
            val mResult = AIWritingRepository.getInstance().setGptReply(postGptReplyConfigInfo = postGptReplyConfigInfo)
            if (mResult.fail()){
                // Null is the only failure signal; the same value is also set in the second block
                // given to launch.
                mRoleConfig.value = null
                return@launch
            }
            mRoleConfig.value = mResult.data
        },{
            mRoleConfig.value = null
        })
    }
}
