/*
 * Fetches role-play data from AIWritingRepository and publishes each outcome through observable
 * fields for a fragment to read. Every public method starts a request with launch and writes the
 * response data to its field on success. It writes null (or -1 for the collect status) both when
 * the response reports fail() and in the second block given to launch. getChatRoleList and
 * getFavoriteRoleList feed the same mRoleList, so whichever finishes last sets what observers see.
 * postChat and getChatResult both store a failure message in mChatReason before pushing null.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ChatGpt4ResultInfo
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.post.PostCollectedRoleInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.blankj.utilcode.util.StringUtils

class RolePlayerFragmentViewModel : BaseViewModel() {
    var mRoleConfig = SingleLiveData<ChatRoleConfigInfo>()
    var mRoleList = SingleLiveData<MutableList<ChatRoleConfigInfo.CharacterBean>>()
    var mRoleCollectedStatus = SingleLiveData<Int>()
    var mChatId = MutableLiveData<ChatGpt4ResultInfo>()
    /**
     * Set before mChatId or mChatResult receives null, so an observer reacting to that null
     * already finds the reason here. It holds the server message, an empty string when the message
     * is null, or the localized post_question_error_string from the second launch block.
     */
    var mChatReason = ""
    /**
     * Filled only from a failed response's code in postChat and getChatResult; the second launch
     * block leaves it unchanged.
     */
    var mCode = ""
    var mChatResult = MutableLiveData<RoleChatDetailsInfo>()

    fun getChatRoleConfig() {
        launch(
            {
                val configResp = AIWritingRepository.getInstance().getChatRoleConfig()
                if (configResp.fail()) {
                    // Null stands for any failure, so observers must treat null as the error
                    // signal rather than as an empty config.
                    mRoleConfig.value = null
                } else {
                    mRoleConfig.value = configResp.data
                }
            },
            {
                mRoleConfig.value = null
            }
        )
    }

    fun collectedRole(postCollectedRoleInfo: PostCollectedRoleInfo) {
        launch(
            {
                val collectResp = AIWritingRepository.getInstance().collectedRole(postCollectedRoleInfo)
                if (collectResp.fail()) {
                    // -1 marks failure; on success the field takes the Int the server returns,
                    // e.g. data 1 gives status 1.
                    mRoleCollectedStatus.value = -1
                } else {
                    mRoleCollectedStatus.value = collectResp.data
                }
            },
            {
                mRoleCollectedStatus.value = -1
            }
        )
    }

    fun getChatRoleList(type: String) {
        launch(
            {
                val roleListResp = AIWritingRepository.getInstance().getChatRoleList(type)
                if (roleListResp.fail()) {
                    mRoleList.value = null
                } else {
                    // Shares mRoleList with getFavoriteRoleList; if both are called, the later
                    // reply overwrites the earlier list.
                    mRoleList.value = roleListResp.data
                }
            },
            {
                mRoleList.value = null
            }
        )
    }

    fun getFavoriteRoleList() {
        launch(
            {
                val favoriteListResp = AIWritingRepository.getInstance().getFavoriteRoleList()
                if (favoriteListResp.fail()) {
                    mRoleList.value = null
                } else {
                    mRoleList.value = favoriteListResp.data
                }
            },
            {
                mRoleList.value = null
            }
        )
    }
    fun postChat(sumbGpt4ChartPostInfo: SumbGpt4ChatPostInfo) {
        launch(
            {
                val resultPageResp = AIWritingRepository.getInstance().postGpt4Chart(sumbGpt4ChartPostInfo)
                if (resultPageResp.fail()) {
                    mChatReason = resultPageResp.message ?: ""
                    mCode = resultPageResp.code ?: ""
                    mChatId.value = null
                } else {
                    mChatId.value = resultPageResp.data
                }
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                mChatId.value = null
            }
        )
    }

    /**
     *获取聊天结果
     */
    fun getChatResult(id: String) {
        launch(
            {
                // Same failure handling as postChat, but null goes to mChatResult. Both calls
                // share mChatReason and mCode, so a later failure replaces the reason left by an
                // earlier one.
                val resultPageResp = AIWritingRepository.getInstance().getChatGpt4Result(id)
                if (resultPageResp.fail()) {
                    mChatReason = resultPageResp.message ?: ""
                    mCode = resultPageResp.code ?: ""
                    mChatResult.value = null
                } else {
                    mChatResult.value = resultPageResp.data
                }
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                mChatResult.value = null
            }
        )
    }
}
