/*
 * Drives a role-play chat screen. Each public method starts one repository call through launch,
 * which takes a success block and an error block, and publishes the outcome into a LiveData field
 * that the screen observes. A question goes out through postChat and its ChatGpt4ResultInfo lands
 * in mChatId. The text answer is then fetched with getChatResult, and image replies are
 * regenerated or re-fetched through the two image methods. On failure, mChatReason and sometimes
 * mCode are set before the null or failed value is published, so observers can read them when that
 * value arrives.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ChatGpt4ResultInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsMainInfo
import com.ai.writingassistant.superrobot.model.main.UpGradeInfo
import com.ai.writingassistant.superrobot.model.post.PostCollectedRoleInfo
import com.ai.writingassistant.superrobot.model.post.PostResetRoleChatInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils

class ChatGpt4DetailsViewModel : BaseViewModel() {
     /**
      * Holds the submitted question's result. Null is published on any failure, after mChatReason
      * has been set.
      */
     var mChatId = MutableLiveData<ChatGpt4ResultInfo>()
     /**
      * Message for the last failure: the server message, or a fixed error string when the call
      * threw. It keeps its value until the next failure overwrites it.
      */
     var mChatReason: String = ""
     /**
      * Server code of the last failed response, or empty if the response had none. The error
      * blocks leave it unchanged.
      */
     var mCode: String = ""
     /**
      * Text answer from getChatResult, and also the success result of getChatRoleImageResult. Null
      * means the fetch failed.
      */
     var mChatResult = SingleLiveData<RoleChatDetailsInfo>()
     /**
      * Updated image entry. On failure this is the caller's own info object with image_status set
      * to 3.
      */
     var mChatReResult = SingleLiveData<RoleChatDetailsInfo>()
    var isUpSuccess = MutableLiveData<Boolean>()
     /**
      * Holds the Int returned on success, or -1 for any failure.
      */
     var mRoleCollectedStatus = SingleLiveData<Int>()
     var mChartDetails = MutableLiveData<RoleChatDetailsMainInfo>()
     var resetSuccess= MutableLiveData<Boolean>()


    /**
     *收藏或者取消收藏角色
     */
    fun collectedRole(
        postCollectedRoleInfo: PostCollectedRoleInfo
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().collectedRole(postCollectedRoleInfo)
                if(resp.fail()){
                    mRoleCollectedStatus.value=-1
                }else{
                    // The cast assumes the response data is an Int. Any other payload throws at
                    // this cast.
                    mRoleCollectedStatus.value=resp.data as Int
                }
            },
            {
                mRoleCollectedStatus.value=-1
            }
        )
    }



    /**
     *提问
     */
    fun postChat(
        sumbGpt4ChartPostInfo: SumbGpt4ChatPostInfo
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().postGpt4Chart(sumbGpt4ChartPostInfo)
                if(resp.fail(false)){
                    mChatReason = resp.message ?:""
                    mCode = resp.code ?:""
                    // Null is published before the 203 check, so observers get null even when
                    // DiscountPlusActivity is opened.
                    mChatId.value = null
                    ThinkUtil.postThink(
                        "android_roleplay_chat_message_failed",
                        Pair("android_chat_message_failed_reason", resp.message ?: StringUtils.getString(R.string.notdata))
                    )
                    // A 203 code opens DiscountPlusActivity with no extras, in addition to the
                    // failure event above.
                    if (resp.code=="203"){
                        Internals.internalStartActivity(activity, DiscountPlusActivity::class.java, arrayOf())
                    }
                }else{
                    val result=resp.data as ChatGpt4ResultInfo
                    // A status of 3 still comes back as a normal result, but its answer is also
                    // sent as a failure reason. Observers therefore receive it like any other
                    // result.
                    if (result.status==3) {
                        ThinkUtil.postThink(
                            "android_roleplay_chat_message_failed",
                            Pair("android_chat_message_failed_reason", result.answer ?: StringUtils.getString(R.string.notdata))
                        )
                    }
                    mChatId.value=result}
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                mChatId.value = null
                ThinkUtil.postThink(
                    "android_roleplay_chat_message_failed",
                    Pair("android_chat_message_failed_reason", it.message ?: StringUtils.getString(R.string.notdata))
                )
            },
            isToast = false
        )
    }

    /**
     *获取文本结果
     */
    fun getChatResult(
        id: String
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().getChatGpt4Result(id)
                // Unlike postChat, this publishes null after the failure event, and a 203 code
                // gets no special handling here.
                if(resp.fail(false)){
                    mChatReason = resp.message ?:""
                    mCode = resp.code ?:""
                    ThinkUtil.postThink(
                        "android_roleplay_chat_message_failed",
                        Pair("android_chat_message_failed_reason", resp.message ?: StringUtils.getString(R.string.notdata))
                    )
                    mChatResult.value = null
                }else{
                    val result=resp.data as RoleChatDetailsInfo
                    if (result?.status==3) {
                        // The reason falls back from answer to reason to the notdata string, so
                        // the event always carries some text.
                        val reason=result?.answer
                            ?: (result?.reason
                                ?: StringUtils.getString(R.string.notdata))
                        ThinkUtil.postThink(
                            "android_roleplay_chat_message_failed",
                            Pair("android_chat_message_failed_reason", reason)
                        )
                    }
                mChatResult.value=result}
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                ThinkUtil.postThink(
                    "android_roleplay_chat_message_failed",
                    Pair("android_chat_message_failed_reason", it.message ?: StringUtils.getString(R.string.notdata))
                )
                mChatResult.value = null
            },
            isToast = false
        )
    }

    /**
     *重新生成图片
     */
    fun getChatRoleImageRegenerate(
        info: RoleChatDetailsInfo
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().getChatRoleImageRegenerate(
                    PostDeleteQuestionInfo(info.id.toString()))
                if(resp.fail(false)){
                    mChatReason = resp.message ?:""
                    mCode = resp.code ?:""
                    // Status 3 on the caller's object marks the image as failed. The object is
                    // changed in place and republished, so anything else holding it also sees the
                    // change.
                    info.image_status=3
                    mChatReResult.value = info
                }else{
                    // On success, the server's entry replaces the caller's object in
                    // mChatReResult.
                    mChatReResult.value=resp.data
                }
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                info.image_status=3
                mChatReResult.value = info

            },
            isToast = false
        )
    }


    /**
     *获取图片生成结果
     */
    fun getChatRoleImageResult(
        info: RoleChatDetailsInfo
    ){
        launch(
            {
                // Reuses the text-result endpoint with the entry id, so the image state arrives
                // inside a RoleChatDetailsInfo.
                val resp= AIWritingRepository.getInstance().getChatGpt4Result(info.id.toString())
                if(resp.fail(false)){
                    mChatReason = resp.message ?:""
                    mCode = resp.code ?:""
                    info.image_status=3
                    mChatReResult.value = info
                }else{
                    // Success goes to mChatResult, not mChatReResult, so the observer of text
                    // answers also receives image results.
                    mChatResult.value=resp.data}
            },
            {
                mChatReason = StringUtils.getString(R.string.post_question_error_string)
                info.image_status=3
                mChatReResult.value = info
                // Only this error block fills both fields with the failed info. A failed response
                // updates mChatReResult alone.
                mChatResult.value=info
            },
            isToast = false
        )
    }


    /**
     *获取聊天记录
     */
    fun getRoleChatDetailsHistory(
        conversation_id: String,
        id: String
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().getRoleChatDetailsHistory(conversation_id,id)
                if(resp.fail(false)){
                    // Null stands for both a failed response and a thrown error.
                    mChartDetails.value=null
                }else{
                    mChartDetails.value=resp.data}
            },
            {
                mChartDetails.value=null
            },
            isToast = false
        )
    }

    /**
     *清除聊天记录
     */
    fun resetRoleChat(
        postResetRoleChatInfo: PostResetRoleChatInfo
    ){
        launch(
            {
                val resp= AIWritingRepository.getInstance().resetRoleChat(postResetRoleChatInfo)
                if(resp.fail(false)){
                  // False covers both failure kinds. No reason text or code is stored for resets.
                  resetSuccess.value=false
                }else{
                    resetSuccess.value=true
                }
            },
            {
             resetSuccess.value=false
            },
            isToast = false
        )
    }

    /**
     * 失败后 6 秒重试
     */
    fun upGrade(upGradeInfo: UpGradeInfo ) {
        launch(
            {
                val resp=
                    AIWritingRepository.getInstance().upGrade(upGradeInfo)
                if (resp.fail(false)) {
                    isUpSuccess.value = false
                    // Each failure publishes false and schedules the same call 6000 ms later. The
                    // request therefore repeats every 6 seconds until one call succeeds, and
                    // nothing in this class cancels the pending retries.
                    Handler().postDelayed(
                        {
                            upGrade(upGradeInfo)
                        }, 6000)
                } else {
                    isUpSuccess.value = true
                }
            },
            {
                isUpSuccess.value = false
                // The error block schedules the same retry, so thrown errors and failed responses
                // are retried alike.
                Handler().postDelayed(
                    {
                        upGrade(upGradeInfo)
                    }, 6000)
            },
            isToast = false
        )

    }


}
