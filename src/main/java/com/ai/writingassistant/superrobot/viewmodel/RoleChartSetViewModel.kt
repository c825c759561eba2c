/*
 * Sends a chat role setup, made of two optional files and text fields, through the upload
 * repository and publishes the resulting character through the single-event mUserRoleConfig. A
 * failed result and a thrown error both publish null, so observers can tell success only by a
 * non-null value.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import java.io.File

class RoleChartSetViewModel : BaseViewModel() {
    var mUserRoleConfig = SingleLiveData<ChatRoleConfigInfo.CharacterBean?>()

    fun setUserRole(img: File?,
                    header: File?,
                    name: String,
                    age: String,
                    gender: String,
                    desc: String,
                    tone: String,
                    story_tone: String,
                    character_id: String) {
        launch(
            request = {
                val dataBean = AIWritingUpFIleRepository.getInstance()
                    .setUserRole(
                        img, header, name, age,
                        gender, desc, tone, story_tone, character_id
                    )

                if (dataBean.fail()) {
                    // Returns so that the failed result's data is never published.
                    mUserRoleConfig.value = null
                    return@launch
                }

                mUserRoleConfig.value = dataBean.data
            }, {
                // The error callback mirrors the failure branch, so null stays the only failure
                // signal.
                mUserRoleConfig.value = null
            })
    }
}
